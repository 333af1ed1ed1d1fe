/*
 * Holds the suspended state of an AccountManager disposeWebRtcAndCloseScope call, with two object
 * slots besides result and label. Resuming records the result, flags the label and calls the
 * method again with this object.
 */
package cz.talsator.annie2.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserRepository.kt",
        l = {231},
        m = "disposeWebRtcAndCloseScope--NUwUHc",
        c = "cz.talsator.annie2.data.UserRepository"
)
final class DisposeWebRtcContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object result;
    int label;
    final AccountManager accountManager;

    DisposeWebRtcContinuation(AccountManager accountManager, Continuation completion) {
        super(completion);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit leaves the low bits of label unchanged, so 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and this object as the continuation, and returns that
        // call's value unchanged.
        return this.accountManager.disposeWebRtcAndCloseScope(null, this);
    }
}
