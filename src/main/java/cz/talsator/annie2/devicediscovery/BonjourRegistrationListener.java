package cz.talsator.annie2.devicediscovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/**
 * Every registration callback, success or failure, releases the BonjourDiscovery mutex. The lock
 * is freed whichever answer NSD gives.
 */
public final class BonjourRegistrationListener implements NsdManager.RegistrationListener {
    final BonjourDiscovery bonjour;

    BonjourRegistrationListener(BonjourDiscovery bonjour) {
        this.bonjour = bonjour;
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        q.a.d_2.l("onRegistrationFailed" + '(' + serviceInfo + ", " + errorCode + ')');
        BonjourDiscovery.unlockIfLockedFor(this.bonjour, BonjourDiscovery.getMutex(this.bonjour));
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        q.a.d_2.a("onServiceRegistered" + '(' + serviceInfo + ')');
        // NSD may rename the service to settle a name conflict. Storing the granted name keeps the
        // own-service filter in BonjourDiscoveryListener matching it.
        this.bonjour.getServiceInfo().setServiceName(serviceInfo.getServiceName());
        BonjourDiscovery.unlockIfLockedFor(this.bonjour, BonjourDiscovery.getMutex(this.bonjour));
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
        q.a.d_2.a("onServiceUnregistered" + '(' + serviceInfo + ')');
        BonjourDiscovery.unlockIfLockedFor(this.bonjour, BonjourDiscovery.getMutex(this.bonjour));
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        q.a.d_2.l("onUnregistrationFailed" + '(' + serviceInfo + ", " + errorCode + ')');
        BonjourDiscovery.unlockIfLockedFor(this.bonjour, BonjourDiscovery.getMutex(this.bonjour));
    }
}
