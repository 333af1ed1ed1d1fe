/*
 * Keeps the suspended state of MainActivityViewModel.checkInAppPremiumAccountTime between
 * suspension and resume. y() records the incoming value, flags label and calls the method again
 * with this frame.
 */
package cz.talsator.clones.ui;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.MainActivityViewModel", f = "MainActivityViewModel.kt", l = {96}, m = "checkInAppPremiumAccountTime")
final class CheckInAppPremiumAccountTimeContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final /* synthetic */ MainActivityViewModel viewModel;

    CheckInAppPremiumAccountTimeContinuation(MainActivityViewModel $receiver, Continuation continuation) {
        super(continuation);
        this.viewModel = $receiver;
    }

    @Override
    public final Object y(Object obj) {
        this.result = obj;
        // Setting the sign bit lets the re-entered method tell a resume apart from a fresh call
        // that would allocate its own frame.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkInAppPremiumAccountTime(this);
    }
}
