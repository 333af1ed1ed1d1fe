/*
 * Requests a pairing code for the current user's group and device. On success it stores the
 * returned user's tokens, accepts the invite and publishes the code; on failure it hands the error
 * to handleFailure.
 */
package cz.talsator.clones.ui.pairing

import arrow.core.Either

internal suspend fun CreateCodeViewModel.getPairingCodeCoroutine() {
    showLoading()
    // Without a group there is nothing to pair into.
    val groupId = userRepository.getUser()?.groupUUID?.uuid ?: return hideLoading()
    val pairingResponseOnce = pairingRepository.requestPairingCode(
        groupId,
        userRepository.deviceId.await().uuid
    )

    when (pairingResponseOnce) {
        is Either.Right -> {
            val pairingCode = pairingResponseOnce.value
            storeTokens(pairingCode.user)
            acceptGroupInvite(pairingCode.code)
            mutablePairingCode.postValue(pairingCode.code)
        }

        is Either.Left -> {
            val error = pairingResponseOnce.value
            handleFailure(error)
        }
    }

    // Runs after either branch, so the loading indicator is cleared whether the request succeeded
    // or failed.
    hideLoading()
}
