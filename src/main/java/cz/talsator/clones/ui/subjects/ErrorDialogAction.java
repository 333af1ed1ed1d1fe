/*
 * Navigation request from the subjects screen to the error dialog, carrying an error message as a
 * String argument under "errorMessage". Equality and hashing compare only that message, and a null
 * message is allowed throughout.
 */
package cz.talsator.clones.ui.subjects;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.Intrinsics;

final class ErrorDialogAction implements NavDirections {
    private final String errorMessage;

    public ErrorDialogAction(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A null message is still put under the key, so the receiving side finds the key present
        // with a null value.
        bundle.putString("errorMessage", this.errorMessage);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_subjects_fragment_to_errorDialog;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ErrorDialogAction) && Intrinsics.areEqual(this.errorMessage, ((ErrorDialogAction) obj).errorMessage);
        }
        return true;
    }

    public int hashCode() {
        // A null message hashes to 0, which matches equals treating two null messages as equal.
        String str = this.errorMessage;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionSubjectsFragmentToErrorDialog(errorMessage=");
        sb.append(this.errorMessage);
        sb.append(")");
        return sb.toString();
    }
}
