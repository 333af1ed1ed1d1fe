/*
 * Carries the state of a suspended ParentViewModel.clearMonitoringData call between suspension and
 * resumption, and on resumption feeds itself back into that same method.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentViewModel.clearMonitoringData}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = 403, m = "clearMonitoringData")
final class ClearMonitoringDataContinuation extends ContinuationImpl {
    Object L$0;

    /**
     * The value the coroutine was resumed with, read by clearMonitoringData after re-entry.
     */
    Object result;

    int label;

    final ParentViewModel viewModel;

    ClearMonitoringDataContinuation(final ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so a stored resume point survives: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.clearMonitoringData(this);
    }
}
