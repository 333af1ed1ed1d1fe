/*
 * Holds the suspended state of ChildViewModel.recalculateChart. y() stores the delivered value,
 * flags label and re-enters the method with this frame.
 */
package cz.talsator.clones.ui.child;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(c = "cz.talsator.clones.ui.child.ChildViewModel", f = "ChildViewModel.kt", l = {151, 151}, m = "recalculateChart")
final class RecalculateChartContinuation extends ContinuationImpl {
    // B$0 keeps a byte value, and L$0 an object, across suspension points.
    byte B$0;
    Object L$0;
    int label;
    Object result;
    final /* synthetic */ ChildViewModel viewModel;

    RecalculateChartContinuation(ChildViewModel $receiver, Continuation continuation) {
        super(continuation);
        this.viewModel = $receiver;
    }

    @Override
    public final Object y(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters recalculateChart with byte 0 as the first argument and this frame as the
        // continuation.
        return this.viewModel.recalculateChart((byte) 0, this);
    }
}
