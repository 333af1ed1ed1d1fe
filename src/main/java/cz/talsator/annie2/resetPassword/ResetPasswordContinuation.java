/*
 * Holds the suspended state of ResetPasswordViewModel.requestPasswordReset between resumptions.
 * The function keeps its progress in label and savedState, and on resume invokeSuspend records the
 * outcome and calls back into that same function with this object.
 */
package cz.talsator.annie2.resetPassword;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "cz.talsator.annie2.resetPassword.ResetPasswordViewModel", f = "ResetPasswordViewModel.kt", l = {19, 19}, m = "resetPassword")
final class ResetPasswordContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object savedState;
    final ResetPasswordViewModel viewModel;

    ResetPasswordContinuation(ResetPasswordViewModel resetPasswordViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = resetPasswordViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The first argument is passed as null, and the function continues from label and the
        // fields held here.
        return this.viewModel.requestPasswordReset(null, this);
    }
}
