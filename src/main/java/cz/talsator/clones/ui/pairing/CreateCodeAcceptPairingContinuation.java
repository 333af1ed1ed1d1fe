/*
 * Resume point for the suspending CreateCodeViewModel.acceptPairing method. When the coroutine
 * machinery resumes it, invokeSuspend stores the outcome of the suspended call and calls
 * acceptPairing again, passing this object as the continuation.
 */
package cz.talsator.clones.ui.pairing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.pairing.CreateCodeViewModel", f = "CreateCodeViewModel.kt", l = {154, 155, 155, 159, 160, 164}, m = "acceptPairing-NgLRBLo")
final class CreateCodeAcceptPairingContinuation extends ContinuationImpl {
    boolean Z$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final /*synthetic*/ CreateCodeViewModel this$0;

    CreateCodeAcceptPairingContinuation(CreateCodeViewModel createCodeViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = createCodeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.acceptPairing(null, false, this);
    }
}
