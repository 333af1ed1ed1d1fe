/*
 * A zero-argument function that wraps the neutral-button action of a message dialog. The
 * constructor takes the builder and the full set of dialog settings: the title, the message, the
 * animation, the text, text id and action of each of the three buttons, and the dismiss action. It
 * stores each of them in a field, but invoke reads only $neutralBtnAction$inlined. Calling invoke
 * runs that action through invokeNeutralAction and returns Unit.
 */
package cz.talsator.annie2.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NeutralButtonAction extends Lambda<Unit> implements Function0<Unit> {
   final MessageDialogBuilder $this_run$inlined;
   final int $titleRes$inlined;
   final String $message$inlined;
   final Integer $messageRes$inlined;
   final Integer $animationRes$inlined;
   final CharSequence $positiveBtnText$inlined;
   final Function0 $positiveBtnAction$inlined;
   final CharSequence $negativeBtnText$inlined;
   final Function0 $negativeBtnAction$inlined;
   final CharSequence $neutralBtnText$inlined;
   final Function0 $neutralBtnAction$inlined;
   final Integer $positiveBtnTextId$inlined;
   final Integer $negativeBtnTextId$inlined;
   final Integer $neutralBtnTextId$inlined;
   final Function0 $dismissAction$inlined;

   /**
    * Passes the call straight to the stored action. A null neutralBtnAction makes this throw
    * NullPointerException.
    */
   public final void invokeNeutralAction() {
      this.$neutralBtnAction$inlined.invoke();
   }

   /**
    * Returns Unit.INSTANCE rather than anything from the action, so callers always get Unit.
    */
   @Override
   public Unit invoke() {
      this.invokeNeutralAction();
      return Unit.INSTANCE;
   }

   NeutralButtonAction(MessageDialogBuilder builder, int titleRes, String message, Integer messageRes, Integer animationRes, CharSequence positiveBtnText, Function0 positiveBtnAction, CharSequence negativeBtnText, Function0 negativeBtnAction, CharSequence neutralBtnText, Function0 neutralBtnAction, Integer positiveBtnTextId, Integer negativeBtnTextId, Integer neutralBtnTextId, Function0 dismissAction) {
      // Arity 0 matches Function0.
      super(0);
      this.$this_run$inlined = builder;
      this.$titleRes$inlined = titleRes;
      this.$message$inlined = message;
      this.$messageRes$inlined = messageRes;
      this.$animationRes$inlined = animationRes;
      this.$positiveBtnText$inlined = positiveBtnText;
      this.$positiveBtnAction$inlined = positiveBtnAction;
      this.$negativeBtnText$inlined = negativeBtnText;
      this.$negativeBtnAction$inlined = negativeBtnAction;
      this.$neutralBtnText$inlined = neutralBtnText;
      this.$neutralBtnAction$inlined = neutralBtnAction;
      this.$positiveBtnTextId$inlined = positiveBtnTextId;
      this.$negativeBtnTextId$inlined = negativeBtnTextId;
      this.$neutralBtnTextId$inlined = neutralBtnTextId;
      this.$dismissAction$inlined = dismissAction;
   }
}
