/*
 * Holds the saved state of a suspended BonjourDiscovery.updateServiceName2 call, which has two
 * suspension points. On completion the result is stored and updateServiceName2 is entered again
 * with this object, so it can restore its locals and go on from label.
 */
package cz.talsator.annie2.devicediscovery;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.core2.devicediscovery.Bonjour", f = "Bonjour.kt", l = {168, 179}, m = "updateServiceName")
final class UpdateServiceNameContinuation extends ContinuationImpl {
    int label;
    // L$0 to L$2 keep the locals of updateServiceName2 that must survive across a suspension.
    Object L$0;
    Object L$1;
    Object L$2;
    Object result;
    final BonjourDiscovery bonjour;

    UpdateServiceNameContinuation(BonjourDiscovery bonjour, Continuation completion) {
        super(completion);
        this.bonjour = bonjour;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the state machine as being resumed
        this.label |= 0x80000000;
        // The return value, a result or the suspension marker, goes back to the code resuming this
        // continuation.
        return this.bonjour.updateServiceName2(null, this);
    }
}
