/*
 * Holds the suspended state of ParentViewModel.setParentScreenshotTutorialDone. It has no saved
 * locals, only the resumed result and the label of the resume point.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentViewModel", f = "ParentViewModel.kt", l = 348, m = "setParentScreenshotTutorialDone")
final class SetScreenshotTutorialDoneContinuation extends ContinuationImpl {

    Object result;
    int label;
    final ParentViewModel viewModel;

    SetScreenshotTutorialDoneContinuation(ParentViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit makes the function continue from this frame rather than start a new
        // call.
        label |= 0x80000000;
        return viewModel.setParentScreenshotTutorialDone(this);
    }
}
