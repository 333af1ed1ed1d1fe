/*
 * Resume point for the suspending PairingViewModel.skip method. After a suspension it stores the
 * outcome in result and re-enters skip with itself as the continuation.
 */
package cz.talsator.clones.ui.pairing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.pairing.PairingViewModel", f = "PairingViewModel.kt", l = {32, 33, 38, 45, 46, 48, 48}, m = "skip")
final class PairingSkipContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final /*synthetic*/ PairingViewModel this$0;

    PairingSkipContinuation(PairingViewModel pairingViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = pairingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets just the sign bit, keeping the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.skip(this);
    }
}
