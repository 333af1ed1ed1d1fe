package cz.talsator.clones.helpers;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Reports whether the network switches to cellular or to something else, through two callbacks
 * given at construction. Every capability change after the first calls onMobileConnection when
 * transport 0 (NetworkCapabilities.TRANSPORT_CELLULAR) is present, and onOtherConnections
 * otherwise.
 */
public final class MobileNetworkCallback extends ConnectivityManager.NetworkCallback {
    public static final NetworkCompanion companion = new NetworkCompanion((DefaultConstructorMarker) null);
    private final Function0<Unit> onMobileConnection;
    private final Function0<Unit> onOtherConnections;
    private boolean skipInitialCallback = true;

    public MobileNetworkCallback(Function0<Unit> onMobileConnection, Function0<Unit> onOtherConnections) {
        this.onMobileConnection = onMobileConnection;
        this.onOtherConnections = onOtherConnections;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // The first change after construction is dropped whatever its network: changes A, B, C
        // invoke a callback only for B and C. The flag is never set back, so a re-registered
        // instance does not skip again.
        if (this.skipInitialCallback) {
            this.skipInitialCallback = false;
        } else if (networkCapabilities.hasTransport(0)) {
            this.onMobileConnection.invoke();
        } else {
            this.onOtherConnections.invoke();
        }
    }
}
