/*
 * Runs a given action each time the dialog it listens to is dismissed.
 */
package cz.talsator.annie2.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

final class DismissListener implements DialogInterface.OnDismissListener {
   final Function0 $dismissAction;

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // A null dismissAction makes this throw NullPointerException.
      this.$dismissAction.invoke();
   }

   /**
    * Of all the dialog settings passed in, only dismissAction is kept. The other arguments are
    * accepted but not stored.
    */
   DismissListener(int titleRes, String message, Integer messageRes, Integer animationRes, CharSequence positiveBtnText, Function0 positiveBtnAction, CharSequence negativeBtnText, Function0 negativeBtnAction, CharSequence neutralBtnText, Function0 neutralBtnAction, Integer positiveBtnTextId, Integer negativeBtnTextId, Integer neutralBtnTextId, Function0 dismissAction) {
      this.$dismissAction = dismissAction;
   }
}
