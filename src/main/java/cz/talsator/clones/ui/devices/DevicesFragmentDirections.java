/*
 * Static shortcuts to the Companion factory: one builds the error-dialog action from a message,
 * the other the plain action to the start screen.
 */
package cz.talsator.clones.ui.devices;

import androidx.navigation.NavDirections;

public abstract class DevicesFragmentDirections {
    public static final DevicesFragmentDirectionsFactory Companion = new DevicesFragmentDirectionsFactory(null);

    public static NavDirections actionWithName(String errorMessage) {
        return Companion.actionDevicesFragmentToErrorDialog(errorMessage);
    }

    public static NavDirections actionDefault() {
        return Companion.actionDevicesFragmentToStartFragment();
    }
}
