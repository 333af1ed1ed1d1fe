/*
 * Holds the suspended state of SkinsViewModel.getAvailableSkins between suspension points. When
 * resumed, it records the result and reenters that method with itself as the continuation.
 */
package cz.talsator.clones.ui.skins;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.clones.ui.skins.SkinsViewModel",
   f = "SkinsViewModel.kt",
   l = {20, 20},
   m = "getAvailableSkins"
)
final class GetAvailableSkinsContinuation extends ContinuationImpl {

   Object spilledValue;
   Object result;
   int label;
   final SkinsViewModel skinViewModel;


   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this object as a resumption. getAvailableSkins then
      // continues from the stored label instead of starting afresh.
      this.label |= -2147483648;
      return this.skinViewModel.getAvailableSkins(this);
   }

   GetAvailableSkinsContinuation(SkinsViewModel skinViewModel, Continuation completion) {
      super(completion);
      this.skinViewModel = skinViewModel;
   }
}
