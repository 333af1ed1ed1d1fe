/*
 * Stores where ParentViewModel.endMonitoring was suspended and what it resumed with, then restarts
 * endMonitoring with this object as its continuation.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentViewModel.endMonitoring}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = {360, 362, 362}, m = "endMonitoring")
final class EndMonitoringContinuation extends ContinuationImpl {
    Object result;
    Object L$0;
    // The low bits hold the resume point, and invokeSuspend adds the sign bit.
    int label;

    final ParentViewModel viewModel;

    EndMonitoringContinuation(final ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE keeps those low bits, e.g. 2 turns into 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.endMonitoring(this);
    }
}
