/*
 * Holds the saved state of a suspended DeviceDiscoveryManager.handlePingPong call. On completion
 * the result is stored and handlePingPong is entered again with this object, so it can restore its
 * locals and go on from label.
 */
package cz.talsator.annie2.devicediscovery;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.core2.devicediscovery.DeviceDiscoveryManager", f = "DeviceDiscoveryManager.kt", l = {317}, m = "onPingMessageReceived")
final class OnPingMessageReceivedContinuation extends ContinuationImpl {
    int label;
    // L$0 to L$2 keep the locals of handlePingPong that must survive across the suspension.
    Object L$0;
    Object L$1;
    Object L$2;
    Object result;
    final DeviceDiscoveryManager manager;

    OnPingMessageReceivedContinuation(DeviceDiscoveryManager deviceDiscoveryManager, Continuation continuation) {
        super(continuation);
        this.manager = deviceDiscoveryManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the state machine as being resumed
        this.label |= 0x80000000;
        // The return value, a result or the suspension marker, goes back to the code resuming this
        // continuation.
        return this.manager.handlePingPong(null, this);
    }
}
