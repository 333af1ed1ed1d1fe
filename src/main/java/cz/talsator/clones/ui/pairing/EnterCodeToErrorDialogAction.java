/*
 * Navigation action from the enter-code screen to an error dialog, carrying the message under
 * errorMessage. Equality and hash depend only on the message.
 */
package cz.talsator.clones.ui.pairing;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.Intrinsics;

final class EnterCodeToErrorDialogAction implements NavDirections {
    private final String errorMessage;

    public EnterCodeToErrorDialogAction(String errorMessage) {
        // A null message is rejected before it is stored.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.errorMessage = errorMessage;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is made on each call. The key must match the dialog's argument name.
        Bundle bundle = new Bundle();
        bundle.putString("errorMessage", this.errorMessage);
        return bundle;
    }

    @Override
    public int getActionId() {
        // This id selects the error dialog reached from the enter-code screen, as distinct from
        // the create-code one.
        return R.id.enter_code_fragment_action_to_error_dialog;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof EnterCodeToErrorDialogAction) && Intrinsics.areEqual(this.errorMessage, ((EnterCodeToErrorDialogAction) obj).errorMessage);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: actions with the same text hash alike.
        String str = this.errorMessage;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "EnterCodeFragmentActionToErrorDialog(errorMessage=" + this.errorMessage + ")";
    }
}
