/*
 * Holds the suspended state of ChildViewModel.endMonitoring. y() stores the delivered value, flags
 * label and re-enters the method with this frame.
 */
package cz.talsator.clones.ui.child;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.child.ChildViewModel", f = "ChildViewModel.kt", l = {162}, m = "endMonitoring")
final class EndMonitoringContinuation extends ContinuationImpl {
    Object L$0;
    // L$0 and L$1 keep two object values alive across the suspension.
    Object L$1;
    int label;
    Object result;
    final /* synthetic */ ChildViewModel viewModel;

    EndMonitoringContinuation(ChildViewModel $receiver, Continuation continuation) {
        super(continuation);
        this.viewModel = $receiver;
    }

    @Override
    public final Object y(Object obj) {
        this.result = obj;
        // The sign bit tells endMonitoring it is resuming this frame.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.endMonitoring(this);
    }
}
