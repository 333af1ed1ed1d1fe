package cz.talsator.clones.ui.devices;

import androidx.recyclerview.widget.DiffUtil;

import cz.talsator.annie2.types.DeviceId;

import kotlin.jvm.internal.Intrinsics;

/**
 * Identity is the device UUID. Contents compare the whole pair, so an online change rebinds the
 * row instead of replacing it.
 */
public final class DeviceDiffCallback extends DiffUtil.ItemCallback<DeviceWithState> {
    DeviceDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(DeviceWithState oldItem, DeviceWithState newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(DeviceWithState oldItem, DeviceWithState newItem) {
        return DeviceId.equals_impl0(oldItem.getDevice().getUuid_zyfeBgI(), newItem.getDevice().getUuid_zyfeBgI());
    }
}
