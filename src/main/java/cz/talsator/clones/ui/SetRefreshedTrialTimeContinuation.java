/*
 * Keeps the suspended state of MainActivityViewModel.setRefreshedTrialTime. y() stores the
 * delivered value, flags label and re-enters that method with this frame.
 */
package cz.talsator.clones.ui;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.MainActivityViewModel", f = "MainActivityViewModel.kt", l = {176, 115, 117}, m = "setRefreshedTrialTime")
final class SetRefreshedTrialTimeContinuation extends ContinuationImpl {
    // L$0 and L$1 carry two object values across the method's suspension points.
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final /* synthetic */ MainActivityViewModel viewModel;

    SetRefreshedTrialTimeContinuation(MainActivityViewModel $receiver, Continuation continuation) {
        super(continuation);
        this.viewModel = $receiver;
    }

    @Override
    public final Object y(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered method to continue from label instead of starting
        // over.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.setRefreshedTrialTime(this);
    }
}
