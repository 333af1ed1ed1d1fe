package cz.talsator.clones.helpers;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import androidx.lifecycle.LiveData;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class InternetLiveData extends LiveData<Boolean> implements n.e.c.f.b {
    public static final InternetLiveData INSTANCE = new InternetLiveData();
    /**
     * Networks currently reported as usable. The state is online exactly while this set is
     * non-empty.
     */
    private static final Set<Network> activeInternetNetworks = new LinkedHashSet<>();
    /**
     * INSTANCE must stay declared above this field. The lambda captures it during static
     * initialization and would otherwise hold null. The Application is resolved only on first use.
     */
    private static final Lazy applicationDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ApplicationInjectLambda(INSTANCE, null, null));
    private static final Lazy connectivityManagerDelegate = LazyKt.lazy(ConnectivityManagerLambda.INSTANCE);
    private static final InternetConnectivityCallback networkCallback = new InternetConnectivityCallback();
    private static final NetworkRequest networkRequest;

    static {
        // internet, validated and, from API 28, not suspended
        NetworkRequest.Builder builder = new NetworkRequest.Builder().addCapability(12).addCapability(16);
        if (Build.VERSION.SDK_INT >= 28) {
            builder.addCapability(19);
        }
        NetworkRequest request = builder.build();
        networkRequest = request;
    }

    private InternetLiveData() {
    }

    public static final Application applicationOf(InternetLiveData liveData) {
        return liveData.getApplication();
    }

    private final Application getApplication() {
        return (Application) applicationDelegate.getValue();
    }

    private final ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) connectivityManagerDelegate.getValue();
    }

    public final Set<Network> getActiveNetworks() {
        return activeInternetNetworks;
    }

    public final void updateOnlineState(Boolean bool) {
        m(bool);
    }

    @Override
    public n.e.c.a L() {
        return n.e.c.f.a.a(this);
    }

    @Override
    protected void k() {
        q.a.d_2.a("Someone is observing");
        // Clears the set before registering, so networks left from an earlier registration cannot
        // keep the state online.
        activeInternetNetworks.clear();
        getConnectivityManager().registerNetworkCallback(networkRequest, networkCallback);
    }

    @Override
    protected void l() {
        q.a.d_2.a("No one is observing");
        // Unregisters first so no late callback refills the set after it is cleared.
        getConnectivityManager().unregisterNetworkCallback(networkCallback);
        activeInternetNetworks.clear();
    }

    @Override
    protected void p(Boolean bool) {
        // Passes a value on only when it differs from f(). Repeated identical states are dropped.
        if (!Intrinsics.areEqual(bool, f())) {
            super.p(bool);
        }
    }
}
