/*
 * Holds the suspended state of ParentActivityViewModel.saveTrialTime between resumptions. Besides
 * two object slots it keeps a double named elapsed; result receives the resumed value and label
 * the resume point.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentActivityViewModel", f = "ParentActivityViewModel.kt", l = {257, 121}, m = "saveTrialTime")
final class SaveTrialTimeContinuation extends ContinuationImpl {

    Object first;
    Object second;
    double elapsed;
    Object result;
    int label;
    final ParentActivityViewModel viewModel;

    SaveTrialTimeContinuation(ParentActivityViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resumption, so saveTrialTime continues from this frame.
        label |= 0x80000000;
        return viewModel.saveTrialTime(this);
    }
}
