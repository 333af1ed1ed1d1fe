/*
 * Holds the suspended state of MainActivityViewModel.verifyPurchase. y() stores the delivered
 * value, flags label and re-enters the method with this frame.
 */
package cz.talsator.clones.ui;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.MainActivityViewModel", f = "MainActivityViewModel.kt", l = {123, 124, 125, 125, 133, 133, 137}, m = "verifyPurchase")
final class VerifyPurchaseContinuation extends ContinuationImpl {
    // D$0, L$0 and Z$0 keep a double, an object and a boolean alive across suspension points.
    double D$0;
    Object L$0;
    boolean Z$0;
    int label;
    Object result;
    final /* synthetic */ MainActivityViewModel viewModel;

    VerifyPurchaseContinuation(MainActivityViewModel $receiver, Continuation continuation) {
        super(continuation);
        this.viewModel = $receiver;
    }

    @Override
    public final Object y(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so verifyPurchase reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.verifyPurchase(this);
    }
}
