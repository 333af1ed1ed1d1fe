/*
 * Receives Android NSD discovery callbacks for a BonjourDiscovery and turns them into updates on
 * its shared state. Start, stop and both failure callbacks reset the services value to an empty
 * set. Each found or lost service, except the one this device registered itself, is offered to the
 * resolve or remove channel.
 */
package cz.talsator.annie2.devicediscovery;


import timber.log.Timber;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class BonjourDiscoveryListener implements NsdManager.DiscoveryListener {
    /**
     * Owner of the services value, the two channels and the registered service info; every
     * callback works on it.
     */
    final BonjourDiscovery bonjour;

    BonjourDiscoveryListener(BonjourDiscovery bonjour) {
        this.bonjour = bonjour;
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public void onDiscoveryStarted(String serviceType) {
        Timber.d("onDiscoveryStarted" + '(' + serviceType + ')');
        // Clearing on start keeps services from an earlier discovery round out of the new one.
        this.bonjour.getServices().setValue(kotlin.collections.SetsKt.emptySet());
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public void onDiscoveryStopped(String serviceType) {
        Timber.d("onDiscoveryStopped" + '(' + serviceType + ')');
        this.bonjour.getServices().setValue(kotlin.collections.SetsKt.emptySet());
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public void onServiceFound(NsdServiceInfo serviceInfo) {
        Timber.d("onServiceFound" + '(' + serviceInfo + ')');
        // Our own registered service is ignored
        if (!Intrinsics.areEqual(serviceInfo.getServiceName(), this.bonjour.getServiceInfo().getServiceName())) {
            // The service is only queued here and offer does not suspend, so the callback returns
            // at once; resolving happens wherever the channel is read.
            this.bonjour.getResolveChannel().offer(serviceInfo);
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public void onServiceLost(NsdServiceInfo serviceInfo) {
        Timber.d("onServiceLost" + '(' + serviceInfo + ')');
        // Uses the same name filter as onServiceFound, so this device's own service is never
        // queued for removal.
        if (!Intrinsics.areEqual(serviceInfo.getServiceName(), this.bonjour.getServiceInfo().getServiceName())) {
            this.bonjour.getRemoveChannel().offer(serviceInfo);
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        Timber.w("onStartDiscoveryFailed(" + this.bonjour.getServiceInfo() + ", " + errorCode + ')');
        // A failed start leaves an empty set rather than a stale one.
        this.bonjour.getServices().setValue(kotlin.collections.SetsKt.emptySet());
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        Timber.w("onStopDiscoveryFailed(" + this.bonjour.getServiceInfo() + ", " + errorCode + ')');
        this.bonjour.getServices().setValue(kotlin.collections.SetsKt.emptySet());
    }
}
