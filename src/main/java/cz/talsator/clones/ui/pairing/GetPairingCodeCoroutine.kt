package cz.talsator.clones.ui.pairing

import result.core.ApiFailure
import result.core.ApiSuccess

/**
 * Loading is hidden after both success and failure, since both branches fall through to the end.
 */
internal suspend fun CreateCodeViewModel.getPairingCodeCoroutine() {
    callShowLoading()
    val pairingResponseOnce = pairingRepository.createPairingCode(
        userRepository.getDeviceId().await(),
        userRepository.getUser()?.groupUUID
    )

    when (pairingResponseOnce) {
        is ApiSuccess -> {
            val pairingCode = pairingResponseOnce.value
            // The user is saved before messaging starts and before the code reaches observers.
            saveUser(pairingCode.user)
            startMqtt(pairingCode.code)
            mutablePairingCode.postValue(pairingCode.code)
        }

        is ApiFailure -> {
            val error = pairingResponseOnce.value
            handleFailure(error)
        }
    }

    callHideLoading()
}
