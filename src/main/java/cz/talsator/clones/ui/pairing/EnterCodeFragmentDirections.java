/*
 * Creates the navigation actions that leave the enter-code screen, one to the start screen and one
 * to an error dialog.
 */
package cz.talsator.clones.ui.pairing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EnterCodeFragmentDirections {
    private EnterCodeFragmentDirections() {
    }

    public final NavDirections toStartFragment() {
        // This action needs no arguments, only an id.
        return new ActionOnlyNavDirections(R.id.action_enter_code_fragment_to_start_fragment);
    }

    public final NavDirections toErrorDialog(String errorMessage) {
        // A null message throws. Any non-null message, including an empty one, is passed on.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        return new EnterCodeToErrorDialogAction(errorMessage);
    }

    public /* synthetic */ EnterCodeFragmentDirections(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
