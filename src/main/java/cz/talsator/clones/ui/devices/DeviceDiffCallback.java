/*
 * Tells the list differ how to compare rows. Two rows are the same item when their device UUIDs
 * match. Their contents are the same only when the device and the boolean state are both equal.
 */
package cz.talsator.clones.ui.devices;

import cz.talsator.clones.ui.subjects.JavaIds;

import androidx.recyclerview.widget.DiffUtil;

import cz.talsator.annie2.types.DeviceId;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDiffCallback extends DiffUtil.ItemCallback<DeviceWithState> {
    DeviceDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(DeviceWithState oldItem, DeviceWithState newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(DeviceWithState oldItem, DeviceWithState newItem) {
        // Objects.equals accepts a null UUID on either side without throwing.
        return java.util.Objects.equals(JavaIds.deviceUuid(oldItem.getDevice()), JavaIds.deviceUuid(newItem.getDevice()));
    }
}
