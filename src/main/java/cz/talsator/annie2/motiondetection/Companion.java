/*
 * Holds no state; the public constructor taking a DefaultConstructorMarker only delegates to the
 * private one.
 */
package cz.talsator.annie2.motiondetection;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class Companion {
   private Companion() {
   }

   public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
   }
}
