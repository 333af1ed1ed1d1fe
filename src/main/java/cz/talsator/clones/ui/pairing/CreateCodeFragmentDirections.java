/*
 * Builds the navigation actions that leave the create-code screen, one to the start screen and one
 * to an error dialog.
 */
package cz.talsator.clones.ui.pairing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateCodeFragmentDirections {
    private CreateCodeFragmentDirections() {
    }

    public final NavDirections toStartFragment() {
        // Carries no arguments, only the action id.
        return new ActionOnlyNavDirections(R.id.action_create_code_fragment_to_start_fragment);
    }

    public final NavDirections toErrorDialog(String errorMessage) {
        // A null message is rejected here. Any non-null text, including an empty one, is wrapped
        // in the action.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        return new CreateCodeToErrorDialogAction(errorMessage);
    }

    public /* synthetic */ CreateCodeFragmentDirections(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
