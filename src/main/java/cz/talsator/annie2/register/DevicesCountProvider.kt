package cz.talsator.annie2.register

import arrow.core.Either

import timber.log.Timber

import cz.talsator.annie2.AuthViewModel
import cz.talsator.annie2.account.StringIds
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.types.Converter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.first

/**
 * Returns the string id of the warning shown when a device is already registered
 * in the user's group, otherwise -1.
 */
class DevicesCountProvider(
    rests: Deferred<Annie2RestApi>,
    secureStorage: SecureStorage,
    userRepository: AccountManager,
    restErrorToMessage: Converter<ResultMarker, String>,
) : AuthViewModel(rests, secureStorage, userRepository, restErrorToMessage) {

    /**
     * Returns -1 when there is no user or group, for a failed request, or when the group has zero
     * devices. Otherwise it returns the warning id, so 3 devices give device_already_registered.
     */
    override suspend fun getVersionCode(): Int {
        val groupId = userRepository.getUser()?.groupUUID ?: return -1
        // Only the first emission of the devices flow is used.
        val result = rests.await().getDevices(groupId).first()

        return when (result) {
            is Either.Left -> -1
            is Either.Right -> result.value.devices.size.also { Timber.d("devices: $it") }
                .takeIf { count -> count != 0 }
                ?.let { StringIds.device_already_registered } ?: -1
        }
    }
}
