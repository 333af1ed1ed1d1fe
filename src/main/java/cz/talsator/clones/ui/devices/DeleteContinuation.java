/*
 * Holds the suspended state of DevicesViewModel.delete between suspensions: the two L fields keep
 * values across resumptions, label keeps the resume point, and invokeSuspend stores the incoming
 * result and re-enters delete with this object.
 */
package cz.talsator.clones.ui.devices;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "cz.talsator.clones.ui.devices.DevicesViewModel",
        f = "DevicesViewModel.kt",
        l = {111, 113, 115},
        m = "delete-Lt_GMWE"
)
final class DeleteContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object result;
    int label;
    final DevicesViewModel this$0;

    DeleteContinuation(DevicesViewModel viewModel, Continuation $completion) {
        super($completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label is the Kotlin coroutine convention for marking a resumed
        // call, so delete continues from the saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.delete(null, this);
    }
}
