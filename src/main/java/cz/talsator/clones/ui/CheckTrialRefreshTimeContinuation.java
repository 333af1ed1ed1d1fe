/*
 * Holds the suspended state of MainActivityViewModel.checkTrialRefreshTime. On resume, y() saves
 * the value, flags label and re-enters the method with this frame.
 */
package cz.talsator.clones.ui;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.MainActivityViewModel", f = "MainActivityViewModel.kt", l = {142, 143, 143}, m = "checkTrialRefreshTime")
final class CheckTrialRefreshTimeContinuation extends ContinuationImpl {
    // L$0 and L$1 keep two object values alive across the method's suspension points.
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final /* synthetic */ MainActivityViewModel viewModel;

    CheckTrialRefreshTimeContinuation(MainActivityViewModel $receiver, Continuation continuation) {
        super(continuation);
        this.viewModel = $receiver;
    }

    @Override
    public final Object y(Object obj) {
        this.result = obj;
        // The sign bit signals a resumption, so the existing frame is reused.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkTrialRefreshTime(this);
    }
}
