/*
 * Loads the current user's group devices into devicesData and sends failures to handleFailure;
 * loading is hidden whether the group is missing, the call succeeds or it fails.
 */
package cz.talsator.clones.ui.devices

import arrow.core.Either
import kotlinx.coroutines.flow.first
import cz.talsator.annie2.logging.Logger

class DevicesFetcher(private val viewModel: DevicesViewModel) {

	suspend operator fun invoke() = with(viewModel) {
		val groupId = userRepository.getUser()?.groupUUID

		if (groupId == null) {
			Logger.warn("No group id!")
			hideLoading()
			return@with
		}

		val api = viewModel.rests.await()
		val response = api.getDevices(groupId)

		// Only the first value the response flow emits is read.
		when (val result = response.first()) {
			is Either.Right -> {
				devicesData.value = result.value.devices
			}

			is Either.Left -> {
				viewModel.handleFailure(result.value)
			}
		}

		hideLoading()
	}
}
