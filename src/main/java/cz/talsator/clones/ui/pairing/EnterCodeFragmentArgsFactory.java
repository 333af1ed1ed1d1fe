/*
 * Reads the optional from_start boolean from a Bundle into EnterCodeFragmentArgs.
 */
package cz.talsator.clones.ui.pairing;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EnterCodeFragmentArgsFactory {
    private EnterCodeFragmentArgsFactory() {
    }

    public final EnterCodeFragmentArgs fromBundle(Bundle bundle) {
        boolean fromStart;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set first so values are read against this module's classes.
        bundle.setClassLoader(EnterCodeFragmentArgs.class.getClassLoader());
        // When the key is missing, the flag falls back to false.
        if (bundle.containsKey("from_start")) {
            fromStart = bundle.getBoolean("from_start");
        } else {
            fromStart = false;
        }
        return new EnterCodeFragmentArgs(fromStart);
    }

    public /* synthetic */ EnterCodeFragmentArgsFactory(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
