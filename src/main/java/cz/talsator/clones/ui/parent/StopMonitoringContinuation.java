/*
 * Saves where ParentViewModel.stopMonitoring paused. Once resumed, it records the delivered value
 * and calls stopMonitoring again with this continuation.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentViewModel.stopMonitoring}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = {260, 260, 261}, m = "stopMonitoring")
final class StopMonitoringContinuation extends ContinuationImpl {
    Object result;
    Object L$0;
    // Step counter, whose sign bit is set by invokeSuspend.
    int label;

    final ParentViewModel viewModel;

    StopMonitoringContinuation(final ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the step in the low bits: a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.stopMonitoring(this);
    }
}
