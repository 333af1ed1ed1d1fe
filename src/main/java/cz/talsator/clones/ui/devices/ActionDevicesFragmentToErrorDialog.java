/*
 * Represents the navigation action from the devices screen to the error dialog, with its one
 * string argument. The navigation component reads the action id and the argument bundle from it,
 * and value equality makes two actions with the same message compare and hash alike.
 */
package cz.talsator.clones.ui.devices;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;

final class ActionDevicesFragmentToErrorDialog implements NavDirections {
    private final String errorMessage;

    @Override
    public Bundle getArguments() {
        Bundle outBundle = new Bundle();
        // The message is stored under the key "errorMessage"; a null message is stored as null,
        // not left out.
        outBundle.putString("errorMessage", this.errorMessage);
        return outBundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_devices_fragment_to_errorDialog;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionDevicesFragmentToErrorDialog that = (ActionDevicesFragmentToErrorDialog) object;
        // Null-safe comparison: two null messages count as equal, which agrees with hashCode
        // mapping null to 0.
        if (errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return errorMessage != null ? errorMessage.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ActionDevicesFragmentToErrorDialog("
                + "errorMessage=" + errorMessage
                + ")";
    }

    public ActionDevicesFragmentToErrorDialog(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
