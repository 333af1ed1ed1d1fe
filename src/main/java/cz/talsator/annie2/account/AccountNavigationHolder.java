/*
 * Holds one shared AccountNavigation, built through the marker constructor because the no-argument
 * constructor is private.
 */
package cz.talsator.annie2.account;

public abstract class AccountNavigationHolder {
   public static final AccountNavigation accountNavigation = new AccountNavigation(null);
}
