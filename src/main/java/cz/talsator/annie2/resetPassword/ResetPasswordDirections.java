/*
 * Builds the navigation actions the reset-password screen uses: a success dialog action carrying
 * the given message, or an error dialog action taken from the shared DialogNavigationHolder. Both
 * methods reject a null message through the Kotlin null check.
 */
package cz.talsator.annie2.resetPassword;

import androidx.navigation.NavDirections;

import cz.talsator.annie2.account.DialogNavigationHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordDirections {
    private ResetPasswordDirections() {
    }

    public final NavDirections toSuccessDialog(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return new SuccessDialogAction(message);
    }

    public final NavDirections toErrorDialog(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        return DialogNavigationHolder.dialogNavigation.errorDialogAction(errorMessage);
    }

    /**
     * The marker argument is ignored.
     */
    public ResetPasswordDirections(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
