package cz.talsator.clones.ui.devices

import kotlinx.coroutines.n4.s
import result.api.ApiFailure
import result.api.ApiSuccess
import util.log.Logger

class DevicesFetcher(private val viewModel: DevicesViewModel) {

	suspend operator fun invoke() = with(viewModel) {
		val groupId = userRepository.getUser()?.groupUUID

		// A missing user or group ends here; hideLoading still runs.
		if (groupId == null) {
			Logger.warn("No group id!")
			hideLoading()
			return@with
		}

		val api = viewModel.restApi.await()
		val response = api.getDevices(groupId)

		when (val result = response.s()) {
			is ApiSuccess -> {
				// On failure devicesData keeps its previous list rather than being cleared.
				devicesData.value = result.value.devices
			}

			is ApiFailure -> {
				viewModel.handleFailure(result.value)
			}
		}

		// Runs whichever branch was taken.
		hideLoading()
	}
}
