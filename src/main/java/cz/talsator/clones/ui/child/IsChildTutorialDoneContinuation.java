/*
 * Holds the suspended state of ChildViewModel.isChildTutorialDone. Each resume stores the value in
 * result, flags label and re-enters the method with this frame.
 */
package cz.talsator.clones.ui.child;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.child.ChildViewModel", f = "ChildViewModel.kt", l = {199, 199}, m = "isChildTutorialDone")
final class IsChildTutorialDoneContinuation extends ContinuationImpl {
    // No locals are kept here; label and result are the only state carried between steps.
    int label;
    Object result;
    final /* synthetic */ ChildViewModel viewModel;

    IsChildTutorialDoneContinuation(ChildViewModel $receiver, Continuation continuation) {
        super(continuation);
        this.viewModel = $receiver;
    }

    @Override
    public final Object y(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.isChildTutorialDone(this);
    }
}
