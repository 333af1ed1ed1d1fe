/*
 * Carries the state of a suspended UserViewModel.logout call. invokeSuspend records the value the
 * call resumed with, flags label and calls logout again with this same object, so label and
 * savedValue carry over between resumptions.
 */
package cz.talsator.annie2.account;

import kotlin.k0.Continuation;
import kotlin.k0.u.a.ContinuationImpl;
import kotlin.k0.u.a.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.account.UserViewModel", f = "UserViewModel.kt", l = 94, m = "logout")
final class LogoutContinuation extends ContinuationImpl {
    Object savedValue;
    int label;
    Object result;
    final UserViewModel viewModel;

    LogoutContinuation(UserViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE is 0x80000000, so the OR sets only bit 31 and leaves the lower bits of
        // label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.logout(this);
    }
}
