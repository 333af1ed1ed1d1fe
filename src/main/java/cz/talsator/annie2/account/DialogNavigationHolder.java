/*
 * Holds one shared ErrorDialogNavigation, built through the marker constructor because the
 * no-argument constructor is private.
 */
package cz.talsator.annie2.account;

public abstract class DialogNavigationHolder {
   public static final ErrorDialogNavigation dialogNavigation = new ErrorDialogNavigation(null);
}
