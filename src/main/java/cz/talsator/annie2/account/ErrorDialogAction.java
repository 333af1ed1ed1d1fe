/*
 * Navigation directions for the error-dialog action, carrying one message. getArguments returns a
 * fresh Bundle holding the message under "errorMessage". equals, hashCode and toString depend only
 * on that message, so two actions built with the same text compare equal and hash alike.
 */
package cz.talsator.annie2.account;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

final class ErrorDialogAction implements NavDirections {
   private final String errorMessage;

   public ErrorDialogAction(String errorMessage) {
      // A null message is rejected here, so every instance holds a non-null string.
      Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
      this.errorMessage = errorMessage;
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // Any receiver must read the message under this exact key.
      bundle.putString("errorMessage", this.errorMessage);
      return bundle;
   }

   @Override
   public int getActionId() {
      return AccountDestinations.actionErrorDialog;
   }

   @Override
   public boolean equals(Object other) {
      // Identity is checked first. Otherwise, equality needs another ErrorDialogAction with an
      // equal message; for example, two actions built with "Timeout" are equal.
      if (this != other) {
         if (other instanceof ErrorDialogAction) {
            ErrorDialogAction action = (ErrorDialogAction)other;
            if (Intrinsics.areEqual(this.errorMessage, action.errorMessage)) {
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
      if (message != null) {
         hash = message.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   @Override
   public String toString() {
      return "ErrorDialogAction(errorMessage=" + this.errorMessage + ")";
   }
}
