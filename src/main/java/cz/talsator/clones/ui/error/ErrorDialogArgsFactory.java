/*
 * Turns a navigation Bundle into ErrorDialogArgs, rejecting input that lacks the errorMessage
 * string.
 */
package cz.talsator.clones.ui.error;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorDialogArgsFactory {
   private ErrorDialogArgsFactory() {
   }

   public ErrorDialogArgsFactory(DefaultConstructorMarker marker) {
      this();
   }

   public final ErrorDialogArgs parseArgs(Bundle bundle) {
      // The class loader is set before any read, so values are unparcelled with this app's loader;
      // a null bundle throws NullPointerException here.
      bundle.setClassLoader(ErrorDialogArgs.class.getClassLoader());
      // An absent key and a key holding null fail with different messages, while an empty string
      // is accepted.
      if(bundle.containsKey("errorMessage")) {
         String errorMessage = bundle.getString("errorMessage");
         if(errorMessage != null) {
            return new ErrorDialogArgs(errorMessage);
         } else {
            throw new IllegalArgumentException("Argument \"errorMessage\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"errorMessage\" is missing and does not have an android:defaultValue");
      }
   }
}
