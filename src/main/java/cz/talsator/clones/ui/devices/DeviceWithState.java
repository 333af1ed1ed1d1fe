/*
 * Immutable pair of a device and a boolean state, which the adapter shows as online or offline.
 * Value equality over both fields lets the differ notice a change in state alone.
 */
package cz.talsator.clones.ui.devices;

import cz.talsator.annie2.rest.annie2.model.DeviceResponse;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceWithState {
    private final DeviceResponse device;
    private final boolean state;

    public final boolean getState() {
        return this.state;
    }

    public final DeviceResponse getDevice() {
        return this.device;
    }

    public DeviceWithState(DeviceResponse device, boolean state) {
        this.device = device;
        this.state = state;
    }

    public int hashCode() {
        DeviceResponse device = this.device;
        // Example: a device hashing to 10 with state true gives 10 * 31 + 1 = 311, and with state
        // false gives 310.
        int result = (device != null ? device.hashCode() : 0) * 31;
        int state = this.state ? 1 : 0;
        return result + (state != 0 ? 1 : state);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeviceWithState) {
                DeviceWithState that = (DeviceWithState) other;
                // Both the device and the flag have to match; Intrinsics.areEqual treats two null
                // devices as equal.
                if (Intrinsics.areEqual(this.device, that.device) && this.state == that.state) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "DeviceWithState(device=" + this.device + ", state=" + this.state + ")";
    }
}
