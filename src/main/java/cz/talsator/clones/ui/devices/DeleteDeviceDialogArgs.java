/*
 * Typed holder for the single argument of the delete-device dialog, a DeviceResponse. It is
 * rebuilt from a navigation Bundle through the Companion factory, and equals, hashCode and
 * toString all depend on that one field.
 */
package cz.talsator.clones.ui.devices;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import cz.talsator.annie2.rest.annie2.model.DeviceResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteDeviceDialogArgs implements NavArgs {
    private final DeviceResponse device;
    /**
     * Stateless factory shared by all instances; the static fromBundle only delegates to it.
     */
    public static final DeleteDeviceDialogArgsFactory Companion = new DeleteDeviceDialogArgsFactory((DefaultConstructorMarker) null);

    public final DeviceResponse getDevice() {
        return this.device;
    }

    public DeleteDeviceDialogArgs(DeviceResponse device) {
        this.device = device;
    }

    public static final DeleteDeviceDialogArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public int hashCode() {
        DeviceResponse device = this.device;
        // A null device hashes to 0, consistent with equals, where Intrinsics.areEqual treats two
        // nulls as equal.
        return device != null ? device.hashCode() : 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            // instanceof is false for null, so equals(null) returns false.
            if (other instanceof DeleteDeviceDialogArgs) {
                DeleteDeviceDialogArgs args = (DeleteDeviceDialogArgs) other;
                if (Intrinsics.areEqual(this.device, args.device)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "DeleteDeviceDialogArgs(device=" + this.device + ")";
    }
}
