/*
 * Holds the suspended state of an AccountManager getUserInAppPremiumTime call. It keeps no object
 * slots, only the resumed result and the label. Resuming stores the result and sets the label's
 * top bit. It then calls the method again with this object.
 */
package cz.talsator.annie2.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "UserRepository.kt",
        l = {180},
        m = "getUserInAppPremiumTime-LV8wdWc",
        c = "cz.talsator.annie2.data.UserRepository"
)
final class GetUserInAppPremiumTimeContinuation extends ContinuationImpl {
    Object result;
    int label;

    final AccountManager accountManager;

    GetUserInAppPremiumTimeContinuation(AccountManager accountManager, Continuation completion) {
        super(completion);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The low bits of label survive the OR, so 0 becomes 0x80000000.
        this.label |= Integer.MIN_VALUE;
        return this.accountManager.getUserInAppPremiumTime(this);
    }
}
