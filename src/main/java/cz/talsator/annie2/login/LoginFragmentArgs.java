/*
 * Immutable navigation arguments for the login screen that carry a single register flag and are
 * read from a Bundle through the companion LoginFragmentArgsFactory. Equality, hash and string
 * form depend only on that flag.
 */
package cz.talsator.annie2.login;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginFragmentArgs implements NavArgs {
    public static final LoginFragmentArgsFactory Companion = new LoginFragmentArgsFactory((DefaultConstructorMarker) null);
    private final boolean register;

    public LoginFragmentArgs(boolean register) {
        this.register = register;
    }

    public static final LoginFragmentArgs fromBundle(Bundle bundle) {
        // A static entry point that delegates to Companion, so callers can write
        // LoginFragmentArgs.fromBundle.
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LoginFragmentArgs) && this.register == ((LoginFragmentArgs) obj).register;
        }
        return true;
    }

    public final boolean getRegister() {
        return this.register;
    }

    @Override
    public int hashCode() {
        boolean value = this.register;
        int hash = 1;
        if (!value) {
            hash = value ? 1 : 0;
        }
        // Yields 1 for register=true, because hash stays at its initial 1. For false the branch
        // sets hash to 0, so the result is 0. This matches equals, which compares only register.
        return hash != 0 ? 1 : 0;
    }

    @Override
    public String toString() {
        return "LoginFragmentArgs(register=" + this.register + ")";
    }
}
