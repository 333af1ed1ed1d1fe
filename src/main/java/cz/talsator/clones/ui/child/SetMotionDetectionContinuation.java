/*
 * Carries the suspended state of ChildViewModel.setMotionDetection. On resumption it records the
 * result, flags the label and calls that method again with itself.
 */
package cz.talsator.clones.ui.child;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.child.ChildViewModel", f = "ChildViewModel.kt", l = {206}, m = "setMotionDetection")
final class SetMotionDetectionContinuation extends ContinuationImpl {
    boolean Z$0;
    int label;
    Object result;
    final ChildViewModel this$0;

    SetMotionDetectionContinuation(ChildViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The boolean passed here is always false, whatever the original call used, so the method
        // must take its state from this continuation on re-entry.
        return this.this$0.setMotionDetection(false, this);
    }
}
