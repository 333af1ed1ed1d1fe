/*
 * LiveData observer that ignores the loaded device list itself and only sends Unit into a channel
 * each time the list changes.
 */
package cz.talsator.clones.ui.devices;

import androidx.lifecycle.Observer;

import cz.talsator.annie2.rest.annie2.model.DeviceResponse;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.channels.SendChannel;

final class DevicesListObserver<T> implements Observer {
    final SendChannel $channel;

    @Override
    public void onChanged(Object o) {
        onDevicesLoaded((List) o);
    }

    public final void onDevicesLoaded(List<DeviceResponse> it) {
        // offer never suspends. If the channel cannot take the element right away it returns false
        // and the signal is lost, and it throws if the channel is closed.
        this.$channel.offer(Unit.INSTANCE);
    }

    DevicesListObserver(SendChannel channel) {
        this.$channel = channel;
    }
}
