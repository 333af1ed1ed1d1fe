/*
 * Suspension state for ControlService.stopDeviceDiscovery: result holds the resumed value, label
 * the suspension point and L$0 one value kept across suspension. invokeSuspend stores the result,
 * sets the sign bit of label and calls stopDeviceDiscovery again with this object. That flag lets
 * the method continue rather than restart.
 */
package cz.talsator.annie2.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "cz.talsator.annie2.core2.service.ControlService",
        f = "ControlService.kt",
        l = {140, 140, 145},
        m = "stopDeviceDiscovery"
)
final class StopDiscoveryContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object L$0;
    final ControlService this$0;

    StopDiscoveryContinuation(ControlService service, Continuation completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Without the sign bit the method would not recognize this continuation as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stopDeviceDiscovery((Continuation) this);
    }
}
