/*
 * Holds two int constants for account margin and padding, with no behaviour.
 */
package cz.talsator.annie2.account;

public abstract class AccountDimens {
    public static final int dimenAccountMargin = 2131165646;
    public static final int dimenAccountPadding = 2131165647;
}
