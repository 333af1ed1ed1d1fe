/*
 * Decides at the start of pairing whether this device needs a new account. startSessionAsync first
 * calls hasGroupWithDevices, which reads the stored user and its group and lists the group's
 * devices through the REST API. When that check fails, registerAnonymousUser creates an account
 * for this device id with a random id and email. It then saves the access and refresh tokens in
 * secure storage and clears the cached user. The Deferred yields true when the existing group is
 * kept or registration succeeds.
 */
package cz.talsator.clones.ui.pairing

import arrow.core.Either
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.coroutines.firstOf
import cz.talsator.annie2.storage.SecureStorage
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import cz.talsator.annie2.logging.Logger
import java.util.UUID

class PairingViewModel(
    private val userRepository: AccountManager,
    private val rests: Deferred<Annie2RestApi>,
    private val secureStorage: SecureStorage
) : ViewModel() {

    /**
     * Because it runs in viewModelScope, the Deferred is cancelled when this view model is
     * cleared.
     */
    fun startSessionAsync(): Deferred<Boolean> {
        return viewModelScope.async {
            val hasGroupWithDevices = hasGroupWithDevices()

            if (hasGroupWithDevices) {
                return@async true
            } else {
                return@async registerAnonymousUser()
            }
        }
    }

    // Registers a random anonymous user for this device and stores its tokens
    suspend fun registerAnonymousUser(): Boolean {
        val restApi = rests.await()

        val deviceId = userRepository.deviceId.await()
        val randomUUID = UUID.randomUUID()
        // The email uses its own random UUID, so it does not repeat randomUUID.
        val email = "${UUID.randomUUID()}@anonymous-user.anonymous".toString()

        val registerCall = restApi.updateUser(deviceId.uuid, false, true, false, randomUUID.toString(), email)

        // A Left is a failed call: it is logged and false is returned before any token is written.
        when (registerCall) {
            is Either.Left -> {
                Logger.warn(registerCall.value.toString())
                return false
            }
            is Either.Right -> {
                val token = registerCall.value.token

                secureStorage.writeValue("accessToken", token.accessToken)
                secureStorage.writeValue("refreshToken", token.refreshToken)

                // Runs only after both new tokens are stored.
                userRepository.clearUser()

                rests.await().isLoggedIn()

                return true
            }
        }

    }

    suspend fun hasGroupWithDevices(): Boolean {
        val user = userRepository.getUser() ?: return false
        val groupId = user.groupUUID ?: return false

        val devices = rests.await().getDevices(groupId)
        // A null from firstOf is treated the same as an error and yields false.
        return when (val result = devices.firstOf()) {
            is Either.Right -> result.value.devices.size > 1
            is Either.Left -> false
            null -> false
        }
    }
}
