/*
 * Continuation for a suspended register call. The label field holds the step, flag0 and flag1 keep
 * two booleans, and spill0 to spill4 keep other saved values between suspensions. On resume,
 * invokeSuspend records the incoming value and re-enters register with itself as the continuation.
 */
package cz.talsator.annie2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Suspended state of AuthViewModel.register.
@DebugMetadata(
   c = "cz.talsator.annie2.AccessViewModel",
   f = "AccessViewModel.kt",
   l = {107, 115, 117, 118, 132, 133},
   m = "register"
)
final class RegisterContinuation extends ContinuationImpl {
   boolean flag0;
   boolean flag1;
   int label;
   Object result;
   Object spill0;
   Object spill1;
   Object spill2;
   Object spill3;
   Object spill4;
   final AuthViewModel viewModel;

   RegisterContinuation(AuthViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is set, so a step stored in the lower bits survives: 5 becomes 5 |
      // MIN_VALUE = -2147483643.
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.register(null, null, null, null, false, false, this);
   }
}
