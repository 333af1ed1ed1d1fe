/*
 * Builds CreateCodeFragmentArgs from a navigation Bundle, reading the optional from_start boolean.
 */
package cz.talsator.clones.ui.pairing;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateCodeFragmentArgsFactory {
    private CreateCodeFragmentArgsFactory() {
    }

    public final CreateCodeFragmentArgs fromBundle(Bundle bundle) {
        boolean fromStart;
        // A null bundle throws here before any key is read.
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading so the bundle resolves values against this
        // module's classes.
        bundle.setClassLoader(CreateCodeFragmentArgs.class.getClassLoader());
        // An absent key defaults to false.
        if (bundle.containsKey("from_start")) {
            fromStart = bundle.getBoolean("from_start");
        } else {
            fromStart = false;
        }
        return new CreateCodeFragmentArgs(fromStart);
    }

    public /* synthetic */ CreateCodeFragmentArgsFactory(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
