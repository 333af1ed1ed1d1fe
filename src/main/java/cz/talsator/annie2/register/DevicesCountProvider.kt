package cz.talsator.annie2.register

import cz.talsator.annie2.AuthViewModel
import cz.talsator.annie2.account.StringIds
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.types.Converter
import e.a.d_2
import e.a.f_2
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
     * Returns -1 when there is no user or group, for a d_2 result, or when the group has zero
     * devices. Otherwise it returns the warning id, so 3 devices give device_already_registered.
     */
    override suspend fun getVersionCode(): Int {
        val groupId = userRepository.getUser()?.groupUUID ?: return -1
        // Only the first emission of the devices flow is used.
        val result = rests.await().getDevices(groupId).first()

        return when (result) {
            is d_2 -> -1
            is f_2 -> result.g().devices.size.also { q.a.d_2.a("devices: $it") }
                .takeIf { count -> count != 0 }
                ?.let { StringIds.device_already_registered } ?: -1
        }
    }
}
