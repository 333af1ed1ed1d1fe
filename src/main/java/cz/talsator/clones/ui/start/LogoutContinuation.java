/*
 * Keeps the suspension state of StartViewModel.logout. The field result takes the resumed value,
 * label holds the step to continue from, and L$0 holds one value carried across the suspension.
 */
package cz.talsator.clones.ui.start;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for StartViewModel.logout.
@DebugMetadata(
   c = "cz.talsator.clones.ui.start.StartViewModel",
   f = "StartViewModel.kt",
   l = {239},
   m = "logout"
)
final class LogoutContinuation extends ContinuationImpl {
   Object result;
   Object L$0;
   int label;
   final StartViewModel this$0;

   LogoutContinuation(StartViewModel viewModel, Continuation completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Under Kotlin's suspend convention, the sign bit marks this call to logout as a resumption
      // with this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.logout(this);
   }
}
