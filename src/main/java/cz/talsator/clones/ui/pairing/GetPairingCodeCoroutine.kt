package cz.talsator.clones.ui.pairing

import arrow.core.Either

/**
 * Loading is hidden after both success and failure, since both branches fall through to the end.
 */
internal suspend fun CreateCodeViewModel.getPairingCodeCoroutine() {
    showLoading()
    val pairingResponseOnce = pairingRepository.requestPairingCode(
        userRepository.getUser()?.groupUUID?.uuid,
        userRepository.getDeviceId().await().uuid
    )

    when (pairingResponseOnce) {
        is Either.Right -> {
            val pairingCode = pairingResponseOnce.value
            // The user is saved before messaging starts and before the code reaches observers.
            storeTokens(pairingCode.user)
            acceptGroupInvite(pairingCode.code)
            mutablePairingCode.postValue(pairingCode.code)
        }

        is Either.Left -> {
            val error = pairingResponseOnce.value
            handleFailure(error)
        }
    }

    hideLoading()
}
