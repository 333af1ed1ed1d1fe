/*
 * Drives a login form and a device check on top of AuthViewModel, sharing that base class's
 * mutableStage and mutableLoading state. onFormSubmitted passes the credentials to loginWithEmail
 * and turns the result into a ValidationState. A failure also clears loading and counts the
 * attempt, and a later success reports that count to Firebase Analytics. getVersionCode reads the
 * current user's group, awaits the REST client and asks it for that group's devices, returning -1
 * on every failure path.
 */
package cz.talsator.annie2.login

import arrow.core.Either
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import cz.talsator.annie2.AuthViewModel
import cz.talsator.annie2.ValidationState
import cz.talsator.annie2.account.StringIds
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.rest.result.HttpError
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.types.Converter
import cz.talsator.annie2.types.GroupId
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.first
import cz.talsator.annie2.logging.Logger
import java.net.HttpURLConnection

class LoginViewModel2(
    userRepository: AccountManager,
    rests: Deferred<Annie2RestApi>,
    secureStorage: SecureStorage,
    restErrorToMessage: Converter<ResultMarker, String>
) : AuthViewModel(rests, secureStorage, userRepository, restErrorToMessage) {
    /**
     * Grows by one on each failed login; it is only read on success, to report how many failures
     * came before it.
     */
    private var failedAttempts: Long = 0

    //setter function to set enum depending on return error code
    private fun setErrorState(code: Int) {
        // 404 gives NOT_EXISTING and 401 gives INVALID; any other code, such as 500, gives
        // NOTHING.
        when (code) {
            HttpURLConnection.HTTP_NOT_FOUND -> mutableStage.value = ValidationState.NOT_EXISTING
            HttpURLConnection.HTTP_UNAUTHORIZED -> mutableStage.value = ValidationState.INVALID
            else -> mutableStage.value = ValidationState.NOTHING
        }
    }

    override suspend fun getVersionCode(): Int {

        val user: User = userRepository.getUser()
            ?: return -1 //current user
        val groupUuid: GroupId = user.groupUUID ?: return -1

        // first() takes only the first value the devices flow emits, so the call finishes after
        // one response instead of collecting updates.
        return when (val devices = rests.await().getDevices(groupUuid).first()) {
            is Either.Left -> -1
            is Either.Right -> {
                val size = devices.value.devices.size
                Logger.debug("devices: $size")
                // An empty list returns -1, the same as an error, so callers cannot tell the two
                // apart.
                if (size == 0) {
                    -1
                } else {
                    StringIds.DEVICES_FOUND
                }
            }
        }
    }
    suspend fun onFormSubmitted(email: String, password: String) {
        Logger.debug("onFormSubmitted()")
        when (val loggedIn: Either<ResultMarker, User> = loginWithEmail(email, password)) {
            is Either.Right<User> -> {
                // Sent only when at least one failure came first; after two failures and then a
                // success, value is 2.
                if (failedAttempts > 0) {
                    Firebase.analytics.logEvent("login_unsuccessful", bundleOf("value" to failedAttempts))
                }
                // Loading is switched off only on the failure path, not here.
                mutableStage.value = ValidationState.VALID
            }
            is Either.Left<ResultMarker> -> {
                Logger.error("user login failed")
                // Only an HttpError carries a status code to map; any other ResultMarker resets
                // the stage to NOTHING.
                when (loggedIn.value) {
                    is HttpError -> setErrorState((loggedIn.value as HttpError).code)
                    else -> mutableStage.value = ValidationState.NOTHING
                }
                // not a success -> turn off the loading state
                mutableLoading.value = false
                failedAttempts++
            }
        }
    }
}
