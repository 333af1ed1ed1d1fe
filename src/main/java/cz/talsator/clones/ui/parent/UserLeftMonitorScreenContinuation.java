/*
 * Lets ParentActivityViewModel.userLeftMonitorScreen suspend and resume. invokeSuspend records the
 * resumed value and calls that method again with this continuation.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentActivityViewModel.userLeftMonitorScreen}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentActivityViewModel", f = "ParentActivityViewModel.kt", l = 206, m = "userLeftMonitorScreen")
final class UserLeftMonitorScreenContinuation extends ContinuationImpl {
    /**
     * Resume point, held in the low 31 bits.
     */
    int label;
    /**
     * Value delivered on resumption.
     */
    Object result;
    final ParentActivityViewModel viewModel;

    UserLeftMonitorScreenContinuation(final ParentActivityViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the step, so label 1 reads 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.userLeftMonitorScreen(this);
    }
}
