/*
 * Holds the suspended state of an AccountManager closeGroup call. Resuming stores the incoming
 * result, flags the label and calls closeGroup again with this object. It returns whatever that
 * call returns.
 */
package cz.talsator.annie2.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserRepository.kt",
        l = {239},
        m = "closeGroup--NUwUHc",
        c = "cz.talsator.annie2.data.UserRepository"
)
final class CloseGroupContinuation extends ContinuationImpl {
    Object L$0;
    Object result;
    int label;
    final AccountManager accountManager;

    CloseGroupContinuation(AccountManager accountManager, Continuation $completion) {
        super($completion);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the top bit, so the low bits of label are kept: 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.accountManager.closeGroup(null, this);
    }
}
