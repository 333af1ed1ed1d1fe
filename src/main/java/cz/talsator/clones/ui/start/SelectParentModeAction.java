/*
 * Zero-argument callback that starts StartFragment's flow in parent mode for the fragment held by
 * its ParentModeOption. invoke performs that step and returns Unit, so it fits any Function0 slot.
 */
package cz.talsator.clones.ui.start;

import cz.talsator.clones.ui.subjects.Mode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SelectParentModeAction extends Lambda implements Function0 {
   final StartFragment.ParentModeOption option;

   public final void setParentMode() {
      StartFragment.callHandleNancyFlow(this.option.fragment, Mode.PARENT);
   }

   @Override
   public Object invoke() {
      setParentMode();
      return Unit.INSTANCE;
   }

   SelectParentModeAction(StartFragment.ParentModeOption option) {
      super(0);
      this.option = option;
   }
}
