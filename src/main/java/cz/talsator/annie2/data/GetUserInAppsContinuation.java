/*
 * Holds the suspended state of an AccountManager getUserInApps call, with one object slot, the
 * resumed result and the label. Resuming stores the result, sets the label's top bit and calls
 * getUserInApps again with this object.
 */
package cz.talsator.annie2.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserRepository.kt",
        l = {191},
        m = "getUserInApps",
        c = "cz.talsator.annie2.data.UserRepository"
)
final class GetUserInAppsContinuation extends ContinuationImpl {
    Object L$0;
    Object result;
    int label;

    final AccountManager accountManager;

    GetUserInAppsContinuation(AccountManager accountManager, Continuation completion) {
        super(completion);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the low bits of label, so 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.accountManager.getUserInApps(this);
    }
}
