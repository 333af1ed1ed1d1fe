package cz.talsator.clones.ui.pairing

import cz.talsator.annie2.extensions.firstResult
import logging.core.Logger
import result.core.ApiFailure
import result.core.ApiSuccess

internal suspend fun CreateCodeViewModel.onClearedCoroutine() {
    stopMqtt()
    // A null or blank code skips the server delete.
    pairingCode.value?.takeIf { it.isNotBlank() }
            ?.let {
                when (val result = rests.await().deletePairingCode(it)) {
                    is ApiSuccess -> Unit
                    is ApiFailure -> Logger.log(restErrorToMessage.convert(result.value))
                }
            }
    // Failures below are only logged, so finishClearing still runs after them.
    userRepository.getUser(true)?.let { user ->
        when (val result = rests.await().getDevices(user.groupUUID).firstResult()) {
            // A group with fewer than two devices was never paired
            is ApiSuccess -> if (result.value.devices.size < 2) leaveGroup()
            is ApiFailure -> Logger.log(restErrorToMessage.convert(result.value))
            // No result from the devices query leaves the group as it is.
            null -> Unit
        }
    }
    finishClearing()
}
