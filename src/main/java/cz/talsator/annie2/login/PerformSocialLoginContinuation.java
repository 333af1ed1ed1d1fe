/*
 * Holds the suspended state of SocialLoginViewModel.performSocialLogin across its suspension
 * points and re-enters that method when the coroutine resumes.
 */
package cz.talsator.annie2.login;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.login.SocialLoginViewModel", f = "SocialLoginViewModel.kt", l = {208, 209, 210, 212, 213, 214, 226}, m = "performSocialLogin")
final class PerformSocialLoginContinuation extends ContinuationImpl {
    // L$0 to L$3 keep performSocialLogin's locals across its suspensions.
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final SocialLoginViewModel viewModel;

    PerformSocialLoginContinuation(SocialLoginViewModel socialLoginViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = socialLoginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume, so performSocialLogin continues from label using
        // these fields instead of the two null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.performSocialLogin(null, null, this);
    }
}
