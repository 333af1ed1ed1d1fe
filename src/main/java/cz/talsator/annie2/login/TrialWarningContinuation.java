/*
 * Resumption object for LoginViewModel2.getVersionCode. y stores the value it is resumed with and
 * sets the sign bit of label without touching its lower bits. It then calls getVersionCode again
 * with this object.
 */
package cz.talsator.annie2.login;

import kotlin.k0.g_2;
import kotlin.k0.u.a.d_2;
import kotlin.k0.u.a.f_2;

@f_2(
        c = "cz.talsator.annie2.login.LoginViewModel",
        f = "LoginViewModel.kt",
        l = {67, 68, 68, 68},
        m = "getTrialWarningMessage"
)
final class TrialWarningContinuation extends d_2 {
    // $FF: synthetic field
    final LoginViewModel2 loginViewModel;
    int label;
    Object result;
    Object spilled;

    TrialWarningContinuation(LoginViewModel2 viewModel, g_2 completion) {
        super(completion);
        this.loginViewModel = viewModel;
    }

    @Override
    public final Object y(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.loginViewModel.getVersionCode(this);
    }
}
