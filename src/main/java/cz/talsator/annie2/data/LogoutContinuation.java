/*
 * Holds the suspended state of an AccountManager logout call: four object slots, the resumed
 * result and the label. Resuming stores the result, sets the label's top bit and re-enters logout
 * with this object, returning whatever it returns.
 */
package cz.talsator.annie2.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserRepository.kt",
        l = {246, 252, 251, 255, 256, 257, 337, 258, 259, 264, 265},
        m = "logout",
        c = "cz.talsator.annie2.data.UserRepository"
)
final class LogoutContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object result;

    int label;
    final AccountManager accountManager;

    LogoutContinuation(AccountManager accountManager, Continuation completion) {
        super(completion);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes, so a label of 5 becomes 0x80000005.
        this.label |= Integer.MIN_VALUE;
        return this.accountManager.logout(this);
    }
}
