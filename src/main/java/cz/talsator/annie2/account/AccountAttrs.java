/*
 * Holds one int constant, accountAttr, in an abstract class with no behaviour.
 */
package cz.talsator.annie2.account;

public abstract class AccountAttrs {
    public static final int accountAttr = 2130968895;
}
