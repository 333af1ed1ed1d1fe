package cz.talsator.clones.ui.child;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds the suspended state of threshold, which can pause at two points.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.child.ChildViewModel", f = "ChildViewModel.kt", l = {141, 142}, m = "threshold")
final class ThresholdContinuation extends ContinuationImpl {
    byte B$0;
    int label;
    Object result;
    final ChildViewModel this$0;

    ThresholdContinuation(ChildViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit makes threshold resume from this object. The zero argument is not
        // the value it resumes with.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.threshold((byte) 0, this);
    }
}
