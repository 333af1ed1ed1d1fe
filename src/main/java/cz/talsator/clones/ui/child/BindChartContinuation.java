/*
 * Holds the suspended state of ChildViewModel.bindChart. On resume, y() saves the value, flags
 * label and re-enters bindChart with this frame.
 */
package cz.talsator.clones.ui.child;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.child.ChildViewModel", f = "ChildViewModel.kt", l = {146, 146}, m = "bindChart")
final class BindChartContinuation extends ContinuationImpl {
    Object L$0;
    // L$0 and L$1 keep two object values across suspension.
    Object L$1;
    int label;
    Object result;
    final /* synthetic */ ChildViewModel viewModel;

    BindChartContinuation(ChildViewModel $receiver, Continuation continuation) {
        super(continuation);
        this.viewModel = $receiver;
    }

    @Override
    public final Object y(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters bindChart with a null first argument and this frame as the continuation.
        return this.viewModel.bindChart(null, this);
    }
}
