/*
 * Looks up torchSliderGroup in whatever ParentBinding FragmentBindingHolder holds at each invoke,
 * giving null if there is none.
 */
package cz.talsator.clones.ui.parent;

import androidx.constraintlayout.widget.Group;
import cz.talsator.clones.binding.ParentBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TorchSliderGroupGetter extends Lambda<Group> implements Function0<Group> {

   final FragmentBindingHolder holder;
   public final Group invoke() {
      ParentBinding binding = FragmentBindingHolder.getFragmentBinding(this.holder);
      // A null result means no binding, so callers must check for it.
      return binding != null?binding.torchSliderGroup:null;
   }

   TorchSliderGroupGetter(FragmentBindingHolder holder) {
      super(0);
      this.holder = holder;
   }
}
