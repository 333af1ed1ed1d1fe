/*
 * Holds the suspended state of ParentActivityViewModel.startTrialTime between resumptions: two
 * object slots, the resumed result and the label of the resume point.
 */
package cz.talsator.clones.ui.parent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.parent.ParentActivityViewModel", f = "ParentActivityViewModel.kt", l = {127, 268}, m = "startTrialTime")
final class StartTrialTimeContinuation extends ContinuationImpl {

    Object first;
    Object second;
    Object result;
    int label;
    final ParentActivityViewModel viewModel;

    StartTrialTimeContinuation(ParentActivityViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks this as a resumption, so startTrialTime picks up from this frame.
        label |= 0x80000000;
        return viewModel.startTrialTime(this);
    }
}
