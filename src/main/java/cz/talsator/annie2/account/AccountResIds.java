/*
 * Exposes the connection-error string resource id as a public constant.
 */
package cz.talsator.annie2.account;

public abstract class AccountResIds {
    public static final int connectionError = R.string.connection_error;
}
