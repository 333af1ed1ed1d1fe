/*
 * Keeps the paused state of Annie2RestHelper.getUser in two saved slots plus label. invokeSuspend
 * stores the delivered result and re-enters getUser with this object.
 */
package cz.talsator.annie2.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.rest.annie2.Annie2RestHelper", f = "Annie2RestHelper.kt", l = {142, 145}, m = "getUser")
final class GetUserContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final Annie2RestHelper this$0;

    GetUserContinuation(Annie2RestHelper helper, Continuation completion) {
        super(completion);
        this$0 = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label tells getUser it is resuming this continuation, not starting anew.
        label |= 0x80000000;
        return this$0.getUser(false, this);
    }
}
