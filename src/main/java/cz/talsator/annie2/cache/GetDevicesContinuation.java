/*
 * Keeps the paused state of Annie2RestHelper.getDevices. The three L$ slots hold values that must
 * survive a suspension, and invokeSuspend re-enters getDevices with this object.
 */
package cz.talsator.annie2.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.rest.annie2.Annie2RestHelper", f = "Annie2RestHelper.kt", l = 339, m = "getDevices--NUwUHc")
final class GetDevicesContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final Annie2RestHelper this$0;

    GetDevicesContinuation(Annie2RestHelper helper, Continuation completion) {
        super(completion);
        this$0 = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks the following getDevices call as resuming this continuation.
        label |= 0x80000000;
        return this$0.getDevices(null, this);
    }
}
