/*
 * Resumption state for ParentViewModel.switchCamera. The value delivered when the awaited step
 * finishes goes into result, and switchCamera is re-entered with this object.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for {@code ParentViewModel.switchCamera}.
 */
@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = {309, 309}, m = "switchCamera")
final class SwitchCameraContinuation extends ContinuationImpl {
    Object result;
    Object L$0;
    // Resume point, to which invokeSuspend adds the sign bit without clearing anything.
    int label;

    final ParentViewModel viewModel;

    SwitchCameraContinuation(final ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(Object result) {
        this.result = result;
        // For example, label 1 becomes 0x80000001 after this OR.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.switchCamera(this);
    }
}
