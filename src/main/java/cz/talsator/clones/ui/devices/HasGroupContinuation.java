/*
 * Holds the suspended state of DevicesViewModel.hasGroup: label keeps the resume point, and
 * invokeSuspend stores the incoming result and calls hasGroup again with this object.
 */
package cz.talsator.clones.ui.devices;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "cz.talsator.clones.ui.devices.DevicesViewModel",
        f = "DevicesViewModel.kt",
        l = {52},
        m = "hasGroup"
)
final class HasGroupContinuation extends ContinuationImpl {
    Object result;
    int label;
    final DevicesViewModel this$0;

    HasGroupContinuation(DevicesViewModel viewModel, Continuation $completion) {
        super($completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resumption under the Kotlin coroutine
        // convention.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasGroup(this);
    }
}
