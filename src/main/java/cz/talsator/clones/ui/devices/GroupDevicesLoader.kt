/*
 * Fetches subjects for the current user's group, then triggers the view model's refresh on success
 * or handleFailure on failure.
 */
package cz.talsator.clones.ui.devices

import arrow.core.Either
import cz.talsator.annie2.logging.Logger

class GroupDevicesLoader(private val viewModel: DevicesViewModel) {

	suspend operator fun invoke() {
		val userRepository = viewModel.userRepository
		val user = userRepository.getUser()
		val groupId = user?.groupUUID

		// Without a group there is nothing to fetch, so loading is hidden before returning.
		if (groupId == null) {
			Logger.warn("No group id!")
			viewModel.hideLoading()
			return
		}

		when (val result = viewModel.fetchSubjects(groupId)) {
			is Either.Right -> {
				result.value
				viewModel.invokeRefresh()
			}
			is Either.Left -> {
				val failure = result.value
				viewModel.handleFailure(failure)
			}
		}

		viewModel.hideLoading()
	}
}
