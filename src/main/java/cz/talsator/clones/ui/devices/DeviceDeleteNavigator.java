/*
 * Callback that takes a chosen DeviceWithState and navigates from the devices fragment to the
 * delete-device dialog, passing that item's device as the argument.
 */
package cz.talsator.clones.ui.devices;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeviceDeleteNavigator extends Lambda<Unit> implements Function1<DeviceWithState, Unit> {
    final DevicesFragment this$0;

    DeviceDeleteNavigator(DevicesFragment owner) {
        super(1);
        this.this$0 = owner;
    }

    @Override
    public Unit invoke(DeviceWithState it) {
        // findNavController throws IllegalStateException if the fragment has no NavController.
        androidx.navigation.fragment.NavHostFragment.findNavController(this.this$0).navigate(DevicesFragmentDirections.Companion.actionDevicesFragmentToDeleteDeviceDialog(it.getDevice()));
        return Unit.INSTANCE;
    }
}
