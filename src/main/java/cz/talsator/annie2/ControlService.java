/*
 * Continuation that holds a suspended loginWithSocial call. The label field records the step
 * reached, and spill0 and spill1 keep saved values between suspensions. On resume, invokeSuspend
 * stores the incoming value in result and calls loginWithSocial again with itself as the
 * continuation.
 */
package cz.talsator.annie2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspended state of AuthViewModel.loginWithSocial.
@DebugMetadata(
   c = "cz.talsator.annie2.AccessViewModel",
   f = "AccessViewModel.kt",
   l = {180, 181, 182, 184, 185, 186},
   m = "loginSocial"
)
final class ControlService extends ContinuationImpl {
   int label;
   Object result;
   Object spill0;
   Object spill1;
   final AuthViewModel viewModel;

   ControlService(AuthViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The OR sets only the sign bit, so a stored step stays recoverable: 2 | MIN_VALUE is
      // -2147483646, and clearing that bit gives 2 again.
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.loginWithSocial(null, null, this);
   }
}
