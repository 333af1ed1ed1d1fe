/*
 * Long-click handler for one device row. It hands the row's item to the adapter's onItemLongClick
 * callback, except when the row shows the current device.
 */
package cz.talsator.clones.ui.devices;

import cz.talsator.clones.ui.subjects.JavaIds;

import android.view.View;

import cz.talsator.annie2.types.DeviceId;

final class DeviceLongClickListener implements View.OnLongClickListener {
    final DeviceWithState $item;
    final DevicesAdapter adapter;

    @Override
    public final boolean onLongClick(View it) {
        if (!java.util.Objects.equals(JavaIds.deviceUuid(this.$item.getDevice()), DevicesAdapter.getCurrentDeviceId(this.adapter))) {
            DevicesAdapter.getOnItemLongClick(this.adapter).invoke(this.$item);
        }

        // Returning true consumes the long press even when the current device's row was skipped.
        return true;
    }

    DeviceLongClickListener(DeviceWithState item, DevicesAdapter adapter, DevicesAdapter.DeviceViewHolder holder) {
        this.$item = item;
        this.adapter = adapter;
    }
}
