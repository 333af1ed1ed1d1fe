/*
 * Feeds network events into InternetLiveData. Each available network joins its shared set and
 * marks the state online. A losing or lost network leaves the set, and the state stays online only
 * while other networks remain.
 */
package cz.talsator.clones.helpers;

import android.net.ConnectivityManager;
import android.net.Network;

public final class InternetConnectivityCallback extends ConnectivityManager.NetworkCallback {
    InternetConnectivityCallback() {
    }

    @Override
    public void onAvailable(Network network) {
        timber.log.Timber.d("Internet " + network + " available");
        InternetLiveData.INSTANCE.getActiveNetworks().add(network);
        InternetLiveData.INSTANCE.updateOnlineState(Boolean.TRUE);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        timber.log.Timber.d("Losing internet " + network);
        InternetLiveData.INSTANCE.getActiveNetworks().remove(network);
        // onLosing already removes the network before it is actually lost: with networks A and B,
        // losing A leaves B and posts true, then losing B posts false.
        InternetLiveData.INSTANCE.updateOnlineState(Boolean.valueOf(!InternetLiveData.INSTANCE.getActiveNetworks().isEmpty()));
    }

    @Override
    public void onLost(Network network) {
        timber.log.Timber.d("Lost internet " + network);
        InternetLiveData.INSTANCE.getActiveNetworks().remove(network);
        InternetLiveData.INSTANCE.updateOnlineState(Boolean.valueOf(!InternetLiveData.INSTANCE.getActiveNetworks().isEmpty()));
    }
}
