/*
 * Carries the suspended state of SkinsViewModel.save and reenters that method, with itself as the
 * continuation, when the awaited work completes.
 */
package cz.talsator.clones.ui.skins;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.clones.ui.skins.SkinsViewModel",
   f = "SkinsViewModel.kt",
   l = 16,
   m = "save"
)
final class SaveSkinContinuation extends ContinuationImpl {

   Object spilledValue;
   Object result;
   int label;
   final SkinsViewModel skinViewModel;


   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marking the sign bit of label lets save recognise a resumption and continue from the
      // stored label.
      this.label |= -2147483648;
      // The first argument is null on every resumption. What save held before suspending is kept
      // in this object's fields.
      return this.skinViewModel.save(null, this);
   }

   SaveSkinContinuation(SkinsViewModel skinViewModel, Continuation completion) {
      super(completion);
      this.skinViewModel = skinViewModel;
   }
}
