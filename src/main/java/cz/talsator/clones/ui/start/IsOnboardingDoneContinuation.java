/*
 * Keeps the suspension state of StartViewModel.isOnboardingDone between resumptions. The field
 * result receives the value the awaited call produced, and label records the step at which the
 * method continues.
 */
package cz.talsator.clones.ui.start;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for StartViewModel.isOnboardingDone.
@DebugMetadata(
   c = "cz.talsator.clones.ui.start.StartViewModel",
   f = "StartViewModel.kt",
   l = {134, 134},
   m = "isOnboardingDone"
)
final class IsOnboardingDoneContinuation extends ContinuationImpl {
   Object result;
   int label;
   final StartViewModel this$0;

   IsOnboardingDoneContinuation(StartViewModel viewModel, Continuation completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Under Kotlin's suspend convention, the sign bit of label flags a resumption, which lets
      // the method reuse this object rather than treat the call as new.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.isOnboardingDone(this);
   }
}
