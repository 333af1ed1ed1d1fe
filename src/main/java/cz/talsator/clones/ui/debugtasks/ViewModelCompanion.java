/*
 * Has no fields or methods; the public constructor ignores its marker and calls the private one.
 */
package cz.talsator.clones.ui.debugtasks;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class ViewModelCompanion {
   private ViewModelCompanion() {
   }

   public ViewModelCompanion(DefaultConstructorMarker marker) {
      this();
   }
}
