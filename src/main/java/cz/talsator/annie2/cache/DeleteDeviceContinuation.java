/*
 * Holds the suspended state of Annie2RestHelper.deleteDevice. When resumed, invokeSuspend saves
 * the delivered result and calls deleteDevice again with this object, and label records which
 * suspension point to continue from.
 */
package cz.talsator.annie2.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.rest.annie2.Annie2RestHelper", f = "Annie2RestHelper.kt", l = 348, m = "deleteDevice-JPJ8Ljc")
final class DeleteDeviceContinuation extends ContinuationImpl {
    int label;
    Object result;
    final Annie2RestHelper this$0;

    DeleteDeviceContinuation(Annie2RestHelper helper, Continuation completion) {
        super(completion);
        this$0 = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label flags the re-entry as a resumption of this continuation
        // rather than a fresh call.
        label |= 0x80000000;
        return this$0.deleteDevice(null, null, this);
    }
}
