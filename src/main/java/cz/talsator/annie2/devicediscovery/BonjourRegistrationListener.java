/*
 * Handles NSD registration callbacks for a BonjourDiscovery. All four callbacks, success or
 * failure, release its mutex if it is held, so code that locks it before registering or
 * unregistering can wait for the outcome. On success, the name NSD actually registered is stored
 * back into the shared service info.
 */
package cz.talsator.annie2.devicediscovery;


import timber.log.Timber;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class BonjourRegistrationListener implements NsdManager.RegistrationListener {
    final BonjourDiscovery bonjour;

    BonjourRegistrationListener(BonjourDiscovery bonjour) {
        this.bonjour = bonjour;
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        Timber.w("onRegistrationFailed" + '(' + serviceInfo + ", " + errorCode + ')');
        this.bonjour.unlockIfLocked(this.bonjour.getMutex());
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        Timber.d("onServiceRegistered" + '(' + serviceInfo + ')');
        // NSD may change the requested name to avoid a clash; copying it back keeps the
        // own-service name filter in BonjourDiscoveryListener matching the real name.
        this.bonjour.getServiceInfo().setServiceName(serviceInfo.getServiceName());
        this.bonjour.unlockIfLocked(this.bonjour.getMutex());
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
        Timber.d("onServiceUnregistered" + '(' + serviceInfo + ')');
        this.bonjour.unlockIfLocked(this.bonjour.getMutex());
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        // Failures unlock too, or anything waiting on the mutex would never be released.
        Timber.w("onUnregistrationFailed" + '(' + serviceInfo + ", " + errorCode + ')');
        this.bonjour.unlockIfLocked(this.bonjour.getMutex());
    }
}
