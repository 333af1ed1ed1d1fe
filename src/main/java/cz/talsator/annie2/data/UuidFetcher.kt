/*
 * Resolves this device's id by reading a stored uuid from account preferences on the IO
 * dispatcher. If that value is null or blank, it registers the device through the REST client with
 * its model, name and capabilities, and stores the uuid it gets back. On both paths the resulting
 * id is then published as a Koin property.
 */
package cz.talsator.annie2.data

import android.bluetooth.BluetoothAdapter
import android.os.Build
import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.logging.Logger
import kotlinx.coroutines.withContext

class UuidFetcher(
    private val userRepository: UserRepository
) {

    suspend fun fetch(): DeviceId {
        val storedUuid = withContext(AppDispatchers.ioDispatcher) {
            UuidReader(userRepository).read()
        }

        // Registers the device when no id has been stored yet
        val id = if (storedUuid.isNullOrBlank()) {
            val model = Build.MODEL ?: "Android"

            val name = try {
                // If there is no default Bluetooth adapter, or reading its name throws, the
                // exception is logged and the model is used as the name instead.
                val bta = BluetoothAdapter.getDefaultAdapter()
                bta.name ?: model
            } catch (e: Throwable) {
                Logger.m(e)
                model
            }

            val rest = userRepository.rest().await()
            val capabilities = userRepository.capabilities
            val contents = rest.createDevice(model, name, capabilities)
            val uuid = contents.uuid

            // Saving the uuid lets later fetches take the stored branch instead of registering
            // again.
            withContext(AppDispatchers.ioDispatcher) {
                UuidWriter(uuid.uuid, userRepository).write()
            }

            uuid
        } else {
            DeviceId(storedUuid)
        }

        return id.also { deviceId: DeviceId ->
            userRepository.getKoin().setProperty("x-device-uuid", deviceId.uuid.toString())
        }
    }
}
