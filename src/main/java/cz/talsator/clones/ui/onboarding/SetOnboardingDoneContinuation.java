/*
 * Saved state for resuming OnboardingViewModel.setOnboardingDone. label records the resume point,
 * result holds the delivered value, and I$0 keeps an int across the suspension.
 */
package cz.talsator.clones.ui.onboarding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for the suspending setOnboardingDone call.
@DebugMetadata(
   f = "OnboardingViewModel.kt",
   l = {13},
   m = "setOnboardingDone",
   c = "cz.talsator.clones.ui.onboarding.OnboardingViewModel"
)
final class SetOnboardingDoneContinuation extends ContinuationImpl {
   int I$0;
   int label;
   Object result;
   final OnboardingViewModel viewModel;

   SetOnboardingDoneContinuation(OnboardingViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The sign bit of label is set to mark a resumption, then setOnboardingDone is re-entered
      // with 0 for its int argument and this object as the continuation.
      return this.viewModel.setOnboardingDone(0, this);
   }
}
