/*
 * Holds progress for a suspended ParentViewModel.isParentScreenshotTutorialDone call. Each
 * resumption records the incoming value and runs that method again with this continuation.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentViewModel.isParentScreenshotTutorialDone}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = {345, 345}, m = "isParentScreenshotTutorialDone")
final class IsParentScreenshotTutorialDoneContinuation extends ContinuationImpl {
    // Step reached before suspending, kept in the low 31 bits.
    int label;
    Object result;
    final ParentViewModel viewModel;

    IsParentScreenshotTutorialDoneContinuation(final ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE marks the entry without losing the step: 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.isParentScreenshotTutorialDone(this);
    }
}
