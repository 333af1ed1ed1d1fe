/*
 * Answers whether the active network uses cellular transport (0,
 * NetworkCapabilities.TRANSPORT_CELLULAR), reached through MobileNetworkCallback.companion.
 */
package cz.talsator.clones.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import cz.talsator.clones.support.ContextExtensionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NetworkCompanion {
    private NetworkCompanion() {
    }

    public final boolean hasCellularTransport(Context context) {
        ConnectivityManager connectivityManager;
        NetworkCapabilities networkCapabilities;
        boolean z = false;
        // Any missing link yields false: a null context, no ConnectivityManager from the context
        // extension, or no capabilities for the active network, e.g. when none is active. Only a
        // present cellular transport gives true.
        if (!(context == null || (connectivityManager = ContextExtensionsKt.getConnectivityManager(context)) == null || (networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())) == null || !networkCapabilities.hasTransport(0))) {
            z = true;
        }
        return z;
    }

    public NetworkCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
