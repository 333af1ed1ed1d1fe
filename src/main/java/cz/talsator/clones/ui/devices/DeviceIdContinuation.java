/*
 * Resumes DevicesViewModel.getMyDeviceId after a suspension. When the call completes, it wraps the
 * raw UUID result back into a DeviceId.
 */
package cz.talsator.clones.ui.devices;

import cz.talsator.annie2.types.DeviceId;

import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "cz.talsator.clones.ui.devices.DevicesViewModel",
        f = "DevicesViewModel.kt",
        l = {147, 147},
        m = "getMyDeviceId-k6GjusI"
)
final class DeviceIdContinuation extends ContinuationImpl {
    Object result;
    int label;
    final DevicesViewModel this$0;

    DeviceIdContinuation(DevicesViewModel viewModel, Continuation $completion) {
        super($completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption under the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        Object value = this.this$0.getMyDeviceId(this);
        // The COROUTINE_SUSPENDED marker has to pass through unchanged. Any other value is taken
        // as a UUID and boxed with DeviceId.box_impl, and the cast throws ClassCastException if
        // the value is not a UUID.
        return value == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? value : DeviceId.box_impl((UUID) value);
    }
}
