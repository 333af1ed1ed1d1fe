/*
 * Holds the suspended state of SocialLoginViewModel.saveUser between its suspension points and
 * re-enters that method when the coroutine resumes.
 */
package cz.talsator.annie2.login;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.login.SocialLoginViewModel", f = "SocialLoginViewModel.kt", l = {194, 195}, m = "saveUser")
final class SaveUserContinuation extends ContinuationImpl {
    // L$0 and L$1 keep saveUser's locals across its suspensions.
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final SocialLoginViewModel viewModel;

    SaveUserContinuation(SocialLoginViewModel socialLoginViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = socialLoginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resume, so saveUser restores its state here and not from
        // the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.saveUser(null, this);
    }
}
