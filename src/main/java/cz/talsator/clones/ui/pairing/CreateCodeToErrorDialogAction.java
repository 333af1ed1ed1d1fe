/*
 * Navigation action from the create-code screen to an error dialog. It carries the message under
 * the key errorMessage. Equality and hash depend only on that message.
 */
package cz.talsator.clones.ui.pairing;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.Intrinsics;

final class CreateCodeToErrorDialogAction implements NavDirections {
    private final String errorMessage;

    public CreateCodeToErrorDialogAction(String errorMessage) {
        // A null message throws here, so the stored field holds the non-null value given.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.errorMessage = errorMessage;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call. The key errorMessage must match the argument name
        // the dialog reads.
        Bundle bundle = new Bundle();
        bundle.putString("errorMessage", this.errorMessage);
        return bundle;
    }

    @Override
    public int getActionId() {
        // This action id chooses the dialog destination from the create-code screen.
        return R.id.create_code_fragment_action_to_error_dialog;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CreateCodeToErrorDialogAction) && Intrinsics.areEqual(this.errorMessage, ((CreateCodeToErrorDialogAction) obj).errorMessage);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash matches equals, which compares only the message. Two actions with the text "x"
        // therefore compare equal and hash alike.
        String str = this.errorMessage;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        // The label printed here differs from the class name.
        return "CreateCodeFragmentActionToErrorDialog(errorMessage=" + this.errorMessage + ")";
    }
}
