/*
 * Keeps the state of SkinsViewModel.getSavedSkin while it is suspended. On resumption it stores
 * the incoming result and calls getSavedSkin again with itself.
 */
package cz.talsator.clones.ui.skins;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "cz.talsator.clones.ui.skins.SkinsViewModel",
   f = "SkinsViewModel.kt",
   l = {33, 33},
   m = "getSavedSkin"
)
final class GetSavedSkinContinuation extends ContinuationImpl {

   Object result;
   int label;
   final SkinsViewModel skinViewModel;


   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit in label tells getSavedSkin that this is a resumed call, so it picks up at
      // the saved label.
      this.label |= -2147483648;
      return this.skinViewModel.getSavedSkin(this);
   }

   GetSavedSkinContinuation(SkinsViewModel skinViewModel, Continuation completion) {
      super(completion);
      this.skinViewModel = skinViewModel;
   }
}
