/*
 * Reads LoginFragmentArgs out of a Bundle. The register flag defaults to false when its key is
 * absent. The public constructor taking a marker only forwards to the private one.
 */
package cz.talsator.annie2.login;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFragmentArgsFactory {
    private LoginFragmentArgsFactory() {
    }

    public final LoginFragmentArgs fromBundle(Bundle bundle) {
        boolean register;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before any read, so the bundle can unparcel its contents with this
        // package's loader.
        bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
        // A bundle with no "register" entry yields register=false rather than an error.
        if (bundle.containsKey("register")) {
            register = bundle.getBoolean("register");
        } else {
            register = false;
        }
        return new LoginFragmentArgs(register);
    }

    public LoginFragmentArgsFactory(DefaultConstructorMarker marker) {
        this();
    }
}
