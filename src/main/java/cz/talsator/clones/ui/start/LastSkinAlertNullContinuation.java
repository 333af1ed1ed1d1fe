/*
 * Keeps the suspension state of the two-argument StartViewModel.lastSkinAlert. Besides result and
 * label, it holds in L$0 one value that must survive the suspension.
 */
package cz.talsator.clones.ui.start;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for the one-argument StartViewModel.lastSkinAlert overload.
@DebugMetadata(
   c = "cz.talsator.clones.ui.start.StartViewModel",
   f = "StartViewModel.kt",
   l = {202},
   m = "lastSkinAlert"
)
final class LastSkinAlertNullContinuation extends ContinuationImpl {
   Object result;
   Object L$0;
   int label;
   final StartViewModel this$0;

   LastSkinAlertNullContinuation(StartViewModel viewModel, Continuation completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The resumption passes null as the first argument together with this continuation. The sign
      // bit set just above flags that the state stored in this object applies.
      return this.this$0.lastSkinAlert(null, this);
   }
}
