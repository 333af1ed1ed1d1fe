/*
 * A shared zero-argument function that does nothing and returns Unit.
 * MessageDialogBuilder.setPositiveButtonDefault uses it when no positive action is given.
 */
package cz.talsator.annie2.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultPositiveAction extends Lambda implements Function0 {
   public static final DefaultPositiveAction INSTANCE = new DefaultPositiveAction();

   public final void doNothing() {
   }

   @Override
   public Object invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }

   DefaultPositiveAction() {
      // Arity 0 matches Function0.
      super(0);
   }
}
