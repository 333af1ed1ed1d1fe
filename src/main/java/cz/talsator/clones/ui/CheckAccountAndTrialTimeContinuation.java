/*
 * Holds the suspended state of MainActivityViewModel.checkAccountAndTrialTime. Each resume stores
 * the delivered value in result, flags label and re-enters that method with this object as its
 * continuation.
 */
package cz.talsator.clones.ui;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.MainActivityViewModel", f = "MainActivityViewModel.kt", l = {60, 62, 62, 64}, m = "checkAccountAndTrialTime")
final class CheckAccountAndTrialTimeContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final /* synthetic */ MainActivityViewModel viewModel;

    CheckAccountAndTrialTimeContinuation(MainActivityViewModel $receiver, Continuation continuation) {
        super(continuation);
        this.viewModel = $receiver;
    }

    @Override
    public final Object y(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption, so the method reuses this frame instead of
        // starting a new one.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkAccountAndTrialTime(this);
    }
}
