/*
 * Holds one layout resource id as a compile-time constant for the account package.
 */
package cz.talsator.annie2.account;

public abstract class AccountLayoutIds {
   public static final int layoutRes = 2131558404;
}
