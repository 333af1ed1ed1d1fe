/*
 * Tracks a suspended ParentViewModel.startMonitoring coroutine, which carries two Object slots
 * besides the resume point. Resumption stores the incoming value and re-enters startMonitoring
 * with itself.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentViewModel.startMonitoring}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = {189, 193, 196,
        205, 213}, m = "startMonitoring")
final class StartMonitoringContinuation2 extends ContinuationImpl {
    Object result;
    Object L$0;
    Object L$1;
    // Resume point, held in the low bits.
    int label;

    final ParentViewModel viewModel;

    StartMonitoringContinuation2(final ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // OR keeps the resume point while flagging the entry, e.g. 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.startMonitoring(this);
    }
}
