/*
 * Keeps the suspension state of the no-argument StartViewModel.lastSkinAlert between resumptions.
 * The field result takes the resumed value, and label holds the step to continue from.
 */
package cz.talsator.clones.ui.start;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for StartViewModel.lastSkinAlert().
@DebugMetadata(
   c = "cz.talsator.clones.ui.start.StartViewModel",
   f = "StartViewModel.kt",
   l = {201, 201},
   m = "lastSkinAlert"
)
final class LastSkinAlertContinuation extends ContinuationImpl {
   Object result;
   int label;
   final StartViewModel this$0;

   LastSkinAlertContinuation(StartViewModel viewModel, Continuation completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Under Kotlin's suspend convention, the sign bit flags that this is a resumption rather
      // than a new call.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.lastSkinAlert(this);
   }
}
