/*
 * Navigation action to the successDialog destination that carries one string argument under the
 * key "message". Equality, hash and text form depend only on that message, so two actions with the
 * same text compare equal.
 */
package cz.talsator.annie2.resetPassword;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cz.talsator.annie2.account.AccountDestinations;

import kotlin.jvm.internal.Intrinsics;

final class SuccessDialogAction implements NavDirections {
    private final String message;

    public SuccessDialogAction(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public Bundle getArguments() {
        // A fresh Bundle is built on every call, and SuccessDialogArgs.fromBundle reads the same
        // "message" key.
        Bundle result = new Bundle();
        result.putString("message", this.message);
        return result;
    }

    @Override
    public int getActionId() {
        return AccountDestinations.successDialog;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof SuccessDialogAction) && Intrinsics.areEqual(this.message, ((SuccessDialogAction) other).message);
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
        // For example, message "Sent" gives SuccessDialog(message=Sent).
        return "SuccessDialog(message=" + this.message + ")";
    }
}
