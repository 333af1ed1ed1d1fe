/*
 * Carries the suspended state of ChildViewModel.setChildTutorialDone. Each resumption stores the
 * result, flags the label and re-enters that method with this continuation.
 */
package cz.talsator.clones.ui.child;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.child.ChildViewModel", f = "ChildViewModel.kt", l = {202}, m = "setChildTutorialDone")
final class SetChildTutorialDoneContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ChildViewModel this$0;

    SetChildTutorialDoneContinuation(ChildViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label lets setChildTutorialDone recognise its own continuation and
        // resume it instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setChildTutorialDone(this);
    }
}
