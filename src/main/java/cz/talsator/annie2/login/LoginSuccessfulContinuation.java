/*
 * Holds the suspended state of SocialLoginViewModel.loginSuccessful and re-enters that method when
 * the coroutine resumes.
 */
package cz.talsator.annie2.login;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.login.SocialLoginViewModel", f = "SocialLoginViewModel.kt", l = {179}, m = "loginSuccessful")
final class LoginSuccessfulContinuation extends ContinuationImpl {
    // L$0 to L$2 keep loginSuccessful's locals across its suspension.
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final SocialLoginViewModel viewModel;

    LoginSuccessfulContinuation(SocialLoginViewModel socialLoginViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = socialLoginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume, so loginSuccessful takes its state from these
        // fields and not from the two null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loginSuccessful(null, null, this);
    }
}
