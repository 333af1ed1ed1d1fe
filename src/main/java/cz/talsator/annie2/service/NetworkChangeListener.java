/*
 * Network callback owned by SlaveControlService that reduces every capability change and every
 * network loss to a Unit signal offered to an actor channel. The actor is built in the
 * constructor, in the service's lifecycle scope under the name netActor, and runs
 * SlaveNetworkActor. The signal carries no detail about which network changed or how.
 */
package cz.talsator.annie2.service;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.channels.ActorKt;
import kotlinx.coroutines.channels.SendChannel;

public final class NetworkChangeListener extends ConnectivityManager.NetworkCallback {
    private final SendChannel<Unit> networkChannel;
    final SlaveControlService service;

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        // offer does not wait, so the callback thread is never held up by a busy actor.
        this.networkChannel.offer(Unit.INSTANCE);
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        // Loss is signalled with the same Unit as a change, so the actor cannot tell the two
        // apart.
        this.networkChannel.offer(Unit.INSTANCE);
    }

    NetworkChangeListener(SlaveControlService service) {
        this.service = service;
        // The listener passes itself to SlaveNetworkActor, which reaches the service through it.
        this.networkChannel = ActorKt.actor(LifecycleOwnerKt.getLifecycleScope(service), new CoroutineName("netActor"), -1, kotlinx.coroutines.CoroutineStart.DEFAULT, null, (scope, continuation) -> new SlaveNetworkActor(this).invoke(scope, continuation));
    }
}
