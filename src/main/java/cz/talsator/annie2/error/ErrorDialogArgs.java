/*
 * Navigation argument holder that carries one required error message. fromBundle delegates to the
 * Companion factory. equals, hashCode and toString are based on the message, so instances with the
 * same text compare equal.
 */
package cz.talsator.annie2.error;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogArgs implements NavArgs {

    public static final ErrorDialogArgsFactory Companion = new ErrorDialogArgsFactory((DefaultConstructorMarker)null);

    private final String errorMessage;

    public ErrorDialogArgs(String errorMessage) {
        // Null is rejected here, so an instance made through this constructor holds a non-null
        // message.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.errorMessage = errorMessage;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public static final ErrorDialogArgs fromBundle(Bundle bundle) {
        return Companion.createArgs(bundle);
    }

    @Override
    public boolean equals(Object other) {
        String thisMessage;
        String otherMessage;
        // The same reference is equal immediately. Otherwise only another ErrorDialogArgs with an
        // equal message matches; null and other types give false.
        if (this != other) {
            if (other instanceof ErrorDialogArgs) {
                thisMessage = this.errorMessage;
                otherMessage = ((ErrorDialogArgs)other).errorMessage;
                if (Intrinsics.areEqual(thisMessage, otherMessage)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String message = this.errorMessage;
        int hash;
        // Example: the message "a" hashes to 97, keeping equal messages on equal hashes.
        if(message != null) {
            hash = message.hashCode();
        } else {
            hash = 0;
        }

        return hash;
    }

    @Override
    public String toString() {
        // Example: the message "x" gives ErrorDialogArgs(errorMessage=x).
        return "ErrorDialogArgs(errorMessage=" + this.errorMessage + ")";
    }
}
