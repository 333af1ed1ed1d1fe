/*
 * Suspension state for ControlService.startDeviceDiscovery: result holds the resumed value, label
 * the suspension point and L$0 one value kept across suspension. invokeSuspend stores the result,
 * sets the sign bit of label and calls startDeviceDiscovery again with this object. That flag lets
 * the method continue instead of starting anew.
 */
package cz.talsator.annie2.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "cz.talsator.annie2.core2.service.ControlService",
        f = "ControlService.kt",
        l = {133, 133, 136},
        m = "startDeviceDiscovery"
)
final class StartDiscoveryContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object L$0;
    final ControlService this$0;

    StartDiscoveryContinuation(ControlService service, Continuation completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Without the sign bit the method would not recognize this continuation as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startDeviceDiscovery((Continuation) this);
    }
}
