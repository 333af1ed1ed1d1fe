/*
 * Resume point for the suspending EnterCodeViewModel.handleSuccess method. It keeps the outcome of
 * the suspended call in result and calls handleSuccess again, passing itself as the continuation.
 */
package cz.talsator.clones.ui.pairing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.pairing.EnterCodeViewModel", f = "EnterCodeViewModel.kt", l = {70}, m = "handleSuccess")
final class EnterCodeHandleSuccessContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final /*synthetic*/ EnterCodeViewModel this$0;

    EnterCodeHandleSuccessContinuation(EnterCodeViewModel enterCodeViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = enterCodeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleSuccess(null, this);
    }
}
