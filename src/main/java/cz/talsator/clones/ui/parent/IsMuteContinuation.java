/*
 * Resumes a suspended ParentViewModel.isMute: it saves the value delivered on resumption and
 * passes itself back into isMute.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentViewModel.isMute}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = 280, m = "isMute")
final class IsMuteContinuation extends ContinuationImpl {
    Object L$0;

    /**
     * Delivered value or failure, saved before isMute is re-entered.
     */
    Object result;

    int label;

    final ParentViewModel viewModel;

    IsMuteContinuation(final ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so a label of 1 reads 0x80000001 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.isMute(this);
    }
}
