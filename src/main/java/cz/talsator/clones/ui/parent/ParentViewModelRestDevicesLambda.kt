/*
 * Fetches the device list for the stored user's group, returning null without a request when there
 * is no user or group id. Otherwise it awaits the repository, takes only the first result from
 * getDevices, and returns its devices, or logs the error and returns null.
 */
package cz.talsator.clones.ui.parent

import cz.talsator.annie2.rest.annie2.model.DeviceResponse
import cz.talsator.annie2.rest.annie2.model.DevicesResponse
import arrow.core.Either
import kotlinx.coroutines.flow.first

internal class ParentViewModelRestDevicesLambda(private val viewModel: ParentMonitoringViewModel) {
    suspend fun invokeSuspend(): List<DeviceResponse>? {
        val user = viewModel.dataStore.getUser()
        return user?.groupUUID?.let { groupId ->
            viewModel.eventRepositoryDeferred.await().getDevices(groupId).first().run {
                when (this) {
                    is Either.Right -> value.devices
                    is Either.Left -> {
                        timber.log.Timber.w("$value")
                        null
                    }
                }
            }
        }
    }
}
