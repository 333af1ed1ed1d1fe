package cz.talsator.clones.ui.debugtasks;

import kotlin.n0.d.i_2;

final class ViewModelCompanion {
   private ViewModelCompanion() {
   }

   /**
    * The marker is ignored; it only forwards to the private constructor.
    */
   public ViewModelCompanion(i_2 marker) {
      this();
   }
}
