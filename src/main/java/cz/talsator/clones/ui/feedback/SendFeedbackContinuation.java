/*
 * Saved state for resuming FeedbackViewModel.submitFeedback. The five L$ slots keep objects across
 * its suspension points, label records the resume point, and result carries the value delivered on
 * resumption.
 */
package cz.talsator.clones.ui.feedback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for the suspending submitFeedback call.
@DebugMetadata(
   f = "FeedbackViewModel.kt",
   l = {42, 45, 51, 55},
   m = "submitFeedback",
   c = "cz.talsator.clones.ui.feedback.FeedbackViewModel"
)
final class SendFeedbackContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   int label;
   Object result;
   final FeedbackViewModel viewModel;

   SendFeedbackContinuation(FeedbackViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The sign bit flags a resumption before submitFeedback is re-entered with nulls for its
      // four inputs and this object as the continuation.
      return this.viewModel.submitFeedback(null, null, null, null, this);
   }
}
