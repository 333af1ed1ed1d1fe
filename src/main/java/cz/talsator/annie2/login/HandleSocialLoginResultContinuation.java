/*
 * Holds the suspended state of SocialLoginViewModel.handleSocialLoginResult between its suspension
 * points and re-enters that method when the coroutine resumes.
 */
package cz.talsator.annie2.login;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.login.SocialLoginViewModel", f = "SocialLoginViewModel.kt", l = {128, 128, 128, 157, 137}, m = "handleSocialLoginResult")
final class HandleSocialLoginResultContinuation extends ContinuationImpl {
    // L$0 to L$4 keep handleSocialLoginResult's locals alive across suspensions.
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    // label records the suspension point from which the method continues.
    int label;
    Object result;
    final SocialLoginViewModel viewModel;

    HandleSocialLoginResultContinuation(SocialLoginViewModel socialLoginViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = socialLoginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as a resumed continuation, so
        // handleSocialLoginResult reuses it and restores its state from these fields rather than
        // from the three null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleSocialLoginResult(null, null, null, this);
    }
}
