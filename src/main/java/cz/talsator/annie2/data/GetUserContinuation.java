/*
 * Holds the suspended state of an AccountManager getUser call: four object slots, two boolean
 * slots, the resumed result and the label. Resuming stores the result and flags the label. It then
 * re-enters getUser with both booleans false and this object.
 */
package cz.talsator.annie2.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserRepository.kt",
        l = {294, 98, 98, 101, 103, 156, 160, 114, 175},
        m = "getUser",
        c = "cz.talsator.annie2.data.UserRepository"
)
final class GetUserContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    // Z$0 and Z$1 are boolean slots kept apart from the object slots L$0 to L$3.
    boolean Z$0;
    boolean Z$1;
    Object result;
    int label;

    final AccountManager accountManager;

    GetUserContinuation(AccountManager accountManager, Continuation completion) {
        super(completion);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets the top bit and keeps the rest, so 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.accountManager.getUser(false, false, this);
    }
}
