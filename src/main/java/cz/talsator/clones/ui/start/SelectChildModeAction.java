/*
 * Zero-argument callback that sends StartFragment into its flow in child mode, using the fragment
 * held by the ChildModeOption it was built with. invoke runs that step and returns Unit.
 */
package cz.talsator.clones.ui.start;

import cz.talsator.clones.ui.subjects.Mode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SelectChildModeAction extends Lambda implements Function0 {
   final StartFragment.ChildModeOption option;

   public final void setChildMode() {
      StartFragment.callHandleNancyFlow(this.option.fragment, Mode.CHILD);
   }

   @Override
   public Object invoke() {
      setChildMode();
      return Unit.INSTANCE;
   }

   SelectChildModeAction(StartFragment.ChildModeOption option) {
      super(0);
      this.option = option;
   }
}
