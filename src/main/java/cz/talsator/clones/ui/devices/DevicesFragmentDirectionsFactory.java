/*
 * Builds the NavDirections for three routes out of the devices screen: an error dialog with a
 * message, the start fragment with no arguments, and the delete-device dialog carrying a device. A
 * new object is created on each call.
 */
package cz.talsator.clones.ui.devices;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.annie2.rest.annie2.model.DeviceResponse;
import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DevicesFragmentDirectionsFactory {
    private DevicesFragmentDirectionsFactory() {
    }

    public final NavDirections actionDevicesFragmentToErrorDialog(
            String errorMessage) {
        return new ActionDevicesFragmentToErrorDialog(errorMessage);
    }

    public final NavDirections actionDevicesFragmentToStartFragment() {
        // ActionOnlyNavDirections carries only the action id and an empty argument bundle.
        return new ActionOnlyNavDirections(R.id.action_devices_fragment_to_start_fragment);
    }

    public final NavDirections actionDevicesFragmentToDeleteDeviceDialog(DeviceResponse device) {
        return new DeleteDeviceAction(device);
    }

    /**
     * The DefaultConstructorMarker is ignored; DevicesFragmentDirections creates its Companion
     * through this constructor.
     */
    public DevicesFragmentDirectionsFactory(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
