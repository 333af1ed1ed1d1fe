/*
 * Drains a channel of Unit signals, and for each one maps the view model's current device list
 * into DeviceWithState entries, submits them to the fragment's adapter and turns off loading;
 * consumeEach cancels the channel once the loop ends.
 */
package cz.talsator.clones.ui.devices

import cz.talsator.clones.support.setLoading
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

class DevicesActorCoroutine(private val owner: DevicesFragment) {

    suspend fun run(actor: ReceiveChannel<Unit>) {
        actor.consumeEach {
            val devices = owner.devicesAdapter
            // A null device list submits null, which clears the adapter.
            val devicesInfo = owner.viewModel.devices.value?.let { dev ->
                dev.map { device ->
                    // Flagged when it matches the fetched device id or is listed by the session
                    val onlineState = device.let {
                        val id = owner.viewModel.fetchDeviceId()

                        // Suspends until both nested deferreds complete.
                        val api = owner.viewModel.sessionDeferred.await().await()
                        val lookedUp = api.observeDevices.value.any { it.deviceId == device.uuid }
                        device.uuid == id || lookedUp
                    }
                    DeviceWithState(device, onlineState)
                }
            }
            devices.submitList(devicesInfo)
            owner.setLoading(false)
        }
    }
}
