/*
 * Holds the one string argument of the error dialog as an immutable value. It is built either
 * directly or from a Bundle through the shared factory. Equality, hash code and text form all
 * depend only on errorMessage, so two instances with the same message are interchangeable.
 */
package cz.talsator.clones.ui.error;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogArgs implements NavArgs {
   /**
    * This is the single shared parser, and fromBundle delegates to it. A missing or null
    * errorMessage key therefore fails there with IllegalArgumentException.
    */
   public static final ErrorDialogArgsFactory factory = new ErrorDialogArgsFactory((DefaultConstructorMarker)null);
   private final String errorMessage;

   public ErrorDialogArgs(String errorMessage) {
      this.errorMessage = errorMessage;
   }

   public static final ErrorDialogArgs fromBundle(Bundle bundle) {
      return factory.parseArgs(bundle);
   }

   public final String getErrorMessage() {
      return this.errorMessage;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once. Otherwise the result is true only for another
      // ErrorDialogArgs whose message matches, and two null messages count as equal.
      if(this != other) {
         if(other instanceof ErrorDialogArgs) {
            ErrorDialogArgs args = (ErrorDialogArgs)other;
            if(Intrinsics.areEqual(this.errorMessage, args.errorMessage)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String message = this.errorMessage;
      int hash;
      // A null message hashes to 0, which keeps hashCode consistent with equals.
      if(message != null) {
         hash = message.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ErrorDialogArgs(errorMessage=");
      builder.append(this.errorMessage);
      builder.append(")");
      return builder.toString();
   }
}
