/*
 * Builds the directions for the error dialog. dismissAction returns an argument-free action, while
 * errorDialogAction wraps a message in an ErrorDialogAction. The marker constructor delegates to
 * the private one for DialogNavigationHolder.
 */
package cz.talsator.annie2.account;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogNavigation {
   private ErrorDialogNavigation() {
   }

   public final NavDirections dismissAction() {
      return new ActionOnlyNavDirections(AccountDestinations.actionDismiss);
   }

   public final NavDirections errorDialogAction(String errorMessage) {
      // Null is rejected here, before ErrorDialogAction applies the same check again.
      Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
      return new ErrorDialogAction(errorMessage);
   }

   public ErrorDialogNavigation(DefaultConstructorMarker marker) {
      this();
   }
}
