/*
 * Builds ErrorDialogArgs from a navigation Bundle and throws IllegalArgumentException when
 * errorMessage is missing or null.
 */
package cz.talsator.annie2.error;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogArgsFactory {

    private ErrorDialogArgsFactory() {}

    public ErrorDialogArgsFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final ErrorDialogArgs createArgs(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading so that parcelled contents resolve with the
        // loader that loaded ErrorDialogArgs.
        bundle.setClassLoader(ErrorDialogArgs.class.getClassLoader());
        String errorMessage;
        if (!bundle.containsKey("errorMessage")) {
            throw new IllegalArgumentException("Required argument \"errorMessage\" is missing and does not have an android:defaultValue");
        } else {
            errorMessage = bundle.getString("errorMessage");
            // A key present but mapped to null passes containsKey, so it is rejected here with its
            // own message.
            if (errorMessage == null) {
                throw new IllegalArgumentException("Argument \"errorMessage\" is marked as non-null but was passed a null value.");
            } else {
                return new ErrorDialogArgs(errorMessage);
            }
        }
    }

}
