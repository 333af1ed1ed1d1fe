/*
 * Rebuilds NewSkinDialogArgs from a Bundle after checking that the "skin" key is present and holds
 * a non-null string.
 */
package cz.talsator.clones.ui.start;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewSkinDialogArgsFactory {
    private NewSkinDialogArgsFactory() {
    }

    public NewSkinDialogArgsFactory(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public final NewSkinDialogArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before anything is read, so any unparceling of the bundle uses
        // the loader that loaded NewSkinDialogArgs.
        bundle.setClassLoader(NewSkinDialogArgs.class.getClassLoader());
        // A missing key and a key mapped to null fail with different IllegalArgumentException
        // messages. For example, a bundle holding skin=null passes this check and fails at the
        // null test below.
        if (!bundle.containsKey("skin")) {
            throw new IllegalArgumentException("Required argument \"skin\" is missing and does not have an android:defaultValue");
        }
        String skin = bundle.getString("skin");
        if (skin != null) {
            return new NewSkinDialogArgs(skin);
        }
        throw new IllegalArgumentException("Argument \"skin\" is marked as non-null but was passed a null value.");
    }
}
