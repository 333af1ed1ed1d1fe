/*
 * Publishes whether any validated internet network is up, as a Boolean LiveData singleton. While
 * it has observers, it registers InternetConnectivityCallback with the system ConnectivityManager.
 * That callback adds and removes networks in the shared activeInternetNetworks set and posts the
 * new state back through updateOnlineState. The Application comes from Koin through a lazy, and
 * the ConnectivityManager comes from that Application, so Koin must be started before the first
 * observer arrives.
 */
package cz.talsator.clones.helpers;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import androidx.lifecycle.LiveData;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class InternetLiveData extends LiveData<Boolean> implements KoinComponent {
    public static final InternetLiveData INSTANCE = new InternetLiveData();
    /**
     * Wrapped in Collections.synchronizedSet so the network callback and the lifecycle methods can
     * change it from different threads.
     */
    private static final Set<Network> activeInternetNetworks = Collections.synchronizedSet(new LinkedHashSet<>());
    /**
     * Resolved once, under a lock, on first use; the Koin lookup itself runs inside
     * ApplicationInjectLambda.
     */
    private static final Lazy applicationDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ApplicationInjectLambda(INSTANCE, null, null));
    /**
     * Depends on the Application lazy, so the first getConnectivityManager call also triggers the
     * Koin lookup.
     */
    private static final Lazy connectivityManagerDelegate = LazyKt.lazy(() -> INSTANCE.getApplication().getSystemService(ConnectivityManager.class));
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
        // postValue may be called from any thread and hands the value to the main thread, where it
        // reaches setValue below; several posts in quick succession can collapse into the last
        // one.
        postValue(bool);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    protected void onActive() {
        timber.log.Timber.d("Someone is observing");
        // Clearing before registering drops networks left from an earlier session; on registration
        // the system reports the current matching networks again through onAvailable.
        activeInternetNetworks.clear();
        getConnectivityManager().registerNetworkCallback(networkRequest, networkCallback);
    }

    @Override
    protected void onInactive() {
        timber.log.Timber.d("No one is observing");
        // The LiveData value itself is not reset, so the next observer first sees the last posted
        // state.
        getConnectivityManager().unregisterNetworkCallback(networkCallback);
        activeInternetNetworks.clear();
    }

    @Override
    protected void setValue(Boolean bool) {
        // Passes a value on only when it differs from getValue(). Repeated identical states are dropped.
        if (!Intrinsics.areEqual(bool, getValue())) {
            super.setValue(bool);
        }
    }
}
