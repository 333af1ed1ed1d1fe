/*
 * Holds the suspended state of ParentViewModel.setMotionDetection, including the enabled flag.
 * result takes the value it resumes with, and label marks where it continues.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = {335, 335}, m = "setMotionDetection")
final class SetMotionDetectionContinuation extends ContinuationImpl {

    Object result;
    boolean enabled;
    int label;
    final ParentViewModel viewModel;

    SetMotionDetectionContinuation(ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit signals a resumption, so setMotionDetection works from this frame and not
        // from fresh arguments.
        label |= 0x80000000;
        return viewModel.setMotionDetection(false, this);
    }
}
