/*
 * Keeps the suspension state of SubjectsViewModel.checkAccountAndTrialTime, which suspends at more
 * than one point. result takes each resumed value, label names the step to continue from, and L$0
 * carries one value across suspensions.
 */
package cz.talsator.clones.ui.subjects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for SubjectsViewModel.checkAccountAndTrialTime.
@DebugMetadata(
   c = "cz.talsator.clones.ui.subjects.SubjectsViewModel",
   f = "SubjectsViewModel.kt",
   l = {242, 245, 249, 249},
   m = "checkAccountAndTrialTime"
)
final class CheckAccountAndTrialTimeContinuation extends ContinuationImpl {
   Object result;
   Object L$0;
   int label;
   final SubjectsViewModel this$0;

   CheckAccountAndTrialTimeContinuation(SubjectsViewModel viewModel, Continuation completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Under Kotlin's suspend convention, the sign bit of label tells the method this call is a
      // resumption with this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.checkAccountAndTrialTime(this);
   }
}
