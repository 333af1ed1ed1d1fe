/*
 * Suspension state for SlaveControlService's slave-unit initialization. The annotation names the
 * source class, file and method, for debugging and stack traces. The fields keep the resumed
 * result, the label of the current suspension point and six slots for values carried across
 * suspensions. invokeSuspend stores the result, sets the sign bit of label and re-enters through
 * access$3000 with this object. That flag lets the method recognize it is being resumed.
 */
package cz.talsator.annie2.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "cz.talsator.annie2.core2.service.SlaveControlService",
        f = "SlaveControlService.kt",
        l = {207, 207, 208, 208, 257, 257, 263},
        m = "initializeSlaveUnit-mbHfazM$suspendImpl"
)
final class InitSlaveContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    final SlaveControlService this$0;

    InitSlaveContinuation(SlaveControlService service, Continuation completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the continuation as resumed; clearing or skipping it would
        // make the method treat this as a fresh call.
        this.label |= Integer.MIN_VALUE;
        return SlaveControlService.access$3000(this.this$0, null, null, this);
    }
}
