/*
 * Holds the suspended state of SocialLoginViewModel.onGoogleSignIn and re-enters that method when
 * the coroutine resumes.
 */
package cz.talsator.annie2.login;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.login.SocialLoginViewModel", f = "SocialLoginViewModel.kt", l = {68, 70}, m = "onGoogleSignIn")
final class OnGoogleSignInContinuation extends ContinuationImpl {
    // L$0 keeps onGoogleSignIn's one saved local across suspension.
    Object L$0;
    int label;
    Object result;
    final SocialLoginViewModel viewModel;

    OnGoogleSignInContinuation(SocialLoginViewModel socialLoginViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = socialLoginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume, so onGoogleSignIn restores its state from this
        // object and ignores the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onGoogleSignIn(null, this);
    }
}
