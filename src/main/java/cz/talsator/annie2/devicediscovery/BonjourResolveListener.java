/*
 * Connects one NSD resolve request to a suspended coroutine. The stored continuation is resumed
 * with the resolved NsdServiceInfo on success, or with a failure holding the service and the error
 * code.
 */
package cz.talsator.annie2.devicediscovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import kotlin.coroutines.Continuation;

public final class BonjourResolveListener implements NsdManager.ResolveListener {
    /**
     * A continuation may be resumed only once, so each resolve needs its own listener.
     */
    final Continuation completion;

    BonjourResolveListener(Continuation completion) {
        this.completion = completion;
    }

    @Override // android.net.nsd.NsdManager.ResolveListener
    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        Continuation continuation = this.completion;
        // Resumes the waiting coroutine with a failure result
        continuation.resumeWith(kotlin.ResultKt.createFailure(new Exception("onResolveFailed(" + serviceInfo + ", " + errorCode + ')')));
    }

    @Override // android.net.nsd.NsdManager.ResolveListener
    public void onServiceResolved(NsdServiceInfo serviceInfo) {
        Continuation continuation = this.completion;
        // The info is passed as the plain value, which a Kotlin Result treats as success.
        continuation.resumeWith(serviceInfo);
    }
}
