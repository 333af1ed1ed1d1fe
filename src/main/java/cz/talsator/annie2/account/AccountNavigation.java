/*
 * Builds navigation directions for the account action: accountAction returns a new, argument-free
 * ActionOnlyNavDirections on each call. The marker constructor only delegates to the private one,
 * and AccountNavigationHolder uses it to create its shared instance.
 */
package cz.talsator.annie2.account;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountNavigation {
   private AccountNavigation() {
   }

   public final NavDirections accountAction() {
      return new ActionOnlyNavDirections(AccountDestinations.actionAccount);
   }

   public AccountNavigation(DefaultConstructorMarker marker) {
      this();
   }
}
