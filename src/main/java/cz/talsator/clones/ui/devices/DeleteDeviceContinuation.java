/*
 * Holds the suspended state of DevicesViewModel.deleteDevice: three L fields keep values across
 * resumptions and label keeps the resume point, and invokeSuspend stores the result and calls
 * deleteDevice again with this object.
 */
package cz.talsator.clones.ui.devices;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "cz.talsator.clones.ui.devices.DevicesViewModel",
        f = "DevicesViewModel.kt",
        l = {129, 129, 130, 130, 130},
        m = "deleteDevice-JPJ8Ljc"
)
final class DeleteDeviceContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object result;
    int label;
    final DevicesViewModel this$0;

    DeleteDeviceContinuation(DevicesViewModel viewModel, Continuation $completion) {
        super($completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption under the Kotlin coroutine convention, so the two null
        // arguments do not start a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteDevice(null, null, this);
    }
}
