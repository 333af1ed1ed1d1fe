/*
 * Suspension state for ParentViewModel.threshold, which keeps a byte slot alongside an Object
 * slot. Resuming stores the incoming value and calls threshold again with itself.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentViewModel.threshold}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = {312, 312, 313}, m = "threshold")
final class ThresholdContinuation extends ContinuationImpl {
    Object result;

    Object L$0;

    byte B$0;

    // Resume point; OR with Integer.MIN_VALUE turns 2 into 0x80000002.
    int label;

    final ParentViewModel viewModel;

    ThresholdContinuation(final ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters threshold with a literal zero byte and this continuation.
        return this.viewModel.threshold((byte) 0, this);
    }
}
