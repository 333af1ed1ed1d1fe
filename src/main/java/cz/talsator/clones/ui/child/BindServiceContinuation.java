/*
 * Holds the suspended state of ChildViewModel.bindService. Each resume stores the value in result,
 * flags label and calls bindService again with this frame.
 */
package cz.talsator.clones.ui.child;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.child.ChildViewModel", f = "ChildViewModel.kt", l = {136}, m = "bindService")
final class BindServiceContinuation extends ContinuationImpl {
    // No locals are stored here; only label and result carry state across the suspension.
    int label;
    Object result;
    final /* synthetic */ ChildViewModel viewModel;

    BindServiceContinuation(ChildViewModel $receiver, Continuation continuation) {
        super(continuation);
        this.viewModel = $receiver;
    }

    @Override
    public final Object y(Object obj) {
        this.result = obj;
        // The sign bit marks a resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.bindService(this);
    }
}
