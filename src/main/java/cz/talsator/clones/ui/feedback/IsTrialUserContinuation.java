/*
 * Saved state for resuming FeedbackViewModel.isTrialUser: label records where to resume, and
 * result holds the value delivered on resumption.
 */
package cz.talsator.clones.ui.feedback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for the suspending isTrialUser call.
@DebugMetadata(
   f = "FeedbackViewModel.kt",
   l = {76},
   m = "isTrialUser",
   c = "cz.talsator.clones.ui.feedback.FeedbackViewModel"
)
final class IsTrialUserContinuation extends ContinuationImpl {
   int label;
   Object result;
   final FeedbackViewModel viewModel;

   IsTrialUserContinuation(FeedbackViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before re-entering isTrialUser. By Kotlin's coroutine
      // convention, this tells the method to continue with this object instead of making a new
      // one.
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.isTrialUser(this);
   }
}
