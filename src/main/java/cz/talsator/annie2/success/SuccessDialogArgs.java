/*
 * Typed form of the success dialog's navigation arguments, holding one non-null message.
 * fromBundle, through the Companion, checks a Bundle and builds an instance from it; equality,
 * hash and text form depend only on the message.
 */
package cz.talsator.annie2.success;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessDialogArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final String message;

    public SuccessDialogArgs(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public static final SuccessDialogArgs fromBundle(Bundle bundle) {
        // Delegates to Companion.fromBundle, so both call styles run the same checks.
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof SuccessDialogArgs) && Intrinsics.areEqual(this.message, ((SuccessDialogArgs) other).message);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.message;
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SuccessDialogArgs(message=" + this.message + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final SuccessDialogArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any read so that stored values unpack with this app's
            // classes.
            bundle.setClassLoader(SuccessDialogArgs.class.getClassLoader());
            // Presence is checked separately from nullness, so a missing key and a key stored with
            // null each throw IllegalArgumentException with its own text. For example, a bundle
            // holding "message" = "Sent" yields SuccessDialogArgs(message=Sent).
            if (!bundle.containsKey("message")) {
                throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
            }
            String message = bundle.getString("message");
            if (message == null) {
                throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
            }
            return new SuccessDialogArgs(message);
        }
    }
}
