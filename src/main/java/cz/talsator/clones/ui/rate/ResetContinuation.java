/*
 * Holds the state of a suspended RateDialogViewModel.reset call. On resumption, invokeSuspend
 * records the incoming result, sets the top bit of label and calls reset again, passing this
 * object as its continuation.
 */
package cz.talsator.clones.ui.rate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.rate.RateDialogViewModel", f = "RateDialogViewModel.kt", l = {11}, m = "reset")
final class ResetContinuation extends ContinuationImpl {
    int label;
    Object result;
    final RateDialogViewModel this$0;

    ResetContinuation(RateDialogViewModel rateDialogViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = rateDialogViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit; the lower bits of label stay as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reset(this);
    }
}
