/*
 * A shared zero-argument function that does nothing and returns Unit.
 * MessageDialogBuilder.setNegativeButtonDefault uses it when no negative action is given.
 */
package cz.talsator.annie2.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultNegativeAction extends Lambda implements Function0 {
   public static final DefaultNegativeAction INSTANCE = new DefaultNegativeAction();

   public final void doNothing() {
   }

   @Override
   public Object invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }

   DefaultNegativeAction() {
      // Arity 0 matches Function0.
      super(0);
   }
}
