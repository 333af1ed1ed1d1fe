/*
 * Cleans up when the view model is cleared: it closes the group WebRTC, deletes any non-blank
 * pairing code on the server, and saves tokens if the group has fewer than two devices. REST
 * failures are only logged, so finishClearing is reached either way.
 */
package cz.talsator.clones.ui.pairing

import arrow.core.Either
import cz.talsator.annie2.coroutines.firstOf
import cz.talsator.annie2.logging.Logger

internal suspend fun CreateCodeViewModel.onClearedCoroutine() {
    closeGroupWebRtc()
    pairingCode.value?.takeIf { it.isNotBlank() }
            ?.let {
                when (val result = rests.await().deletePairingCode(it)) {
                    is Either.Right -> Unit
                    is Either.Left -> Logger.log(restErrorToMessage.convert(result.value))
                }
            }
    userRepository.getUser(true)?.let { user ->
        when (val result = rests.await().getDevices(user.groupUUID).firstOf()) {
            // A group with fewer than two devices was never paired
            is Either.Right -> if (result.value.devices.size < 2) saveTokens()
            is Either.Left -> Logger.log(restErrorToMessage.convert(result.value))
            // A null result from firstOf skips the device-count check.
            null -> Unit
        }
    }
    finishClearing()
}
