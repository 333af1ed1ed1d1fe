/*
 * Keeps the suspension state of SubjectsViewModel.create across its several suspension points.
 * L$0, L$1 and L$2 carry values between them, result takes each resumed value, and label selects
 * where execution continues.
 */
package cz.talsator.clones.ui.subjects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for SubjectsViewModel.create.
@DebugMetadata(
   c = "cz.talsator.clones.ui.subjects.SubjectsViewModel",
   f = "SubjectsViewModel.kt",
   l = {146, 147, 147, 153, 153, 153, 156, 149},
   m = "create"
)
final class CreateSubjectContinuation extends ContinuationImpl {
   Object result;
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   final SubjectsViewModel this$0;

   CreateSubjectContinuation(SubjectsViewModel viewModel, Continuation completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The resumption passes null as the first argument; the flagged label marks that this
      // object's saved state applies.
      return this.this$0.create(null, this);
   }
}
