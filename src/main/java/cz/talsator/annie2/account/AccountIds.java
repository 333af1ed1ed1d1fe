/*
 * Holds idAccountRoot, which AppIntegerSupplier passes to Resources.getInteger as a resource ID.
 */
package cz.talsator.annie2.account;

public abstract class AccountIds {
    public static final int idAccountRoot = 2131361817;
}
