/*
 * Suspension state for ParentViewModel.setParentTutorialDone. When the awaited work finishes,
 * invokeSuspend stores its value and calls setParentTutorialDone again with this object.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentViewModel.setParentTutorialDone}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = 341, m = "setParentTutorialDone")
final class SetParentTutorialDoneContinuation extends ContinuationImpl {
    /**
     * Value handed in on resumption.
     */
    Object result;
    int label;
    final ParentViewModel viewModel;

    SetParentTutorialDoneContinuation(final ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on top of the current step, so 1 becomes 0x80000001 and the step is
        // preserved.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.setParentTutorialDone(this);
    }
}
