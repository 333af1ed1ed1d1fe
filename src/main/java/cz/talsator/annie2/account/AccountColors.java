/*
 * Groups four int constants named for account colours in an abstract class that adds no behaviour.
 */
package cz.talsator.annie2.account;

public abstract class AccountColors {
    public static final int colorAccountAccent = 2131099930;
    public static final int colorAccountBackground = 2131099885;
    public static final int colorAccountText = 2131099929;
    public static final int colorAccountWarning = 2131099931;
}
