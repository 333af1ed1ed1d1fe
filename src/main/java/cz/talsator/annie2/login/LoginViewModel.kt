package cz.talsator.annie2.login

import arrow.core.Either
import android.app.Application
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import cz.talsator.annie2.auth.GoogleSignInHelper
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.dialog.ErrorMessageViewModel
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.rest.result.HttpError
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.rest.result.UnknownError
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.types.Converter
import kotlinx.coroutines.Deferred
import cz.talsator.annie2.logging.Logger
import java.util.Locale

/**
 * The view model for the login screen.
 *
 * LoginViewModel handles Google and Facebook sign-in, performs the
 * login requests and publishes the resulting state for the fragment.
 *
 * @param application A handle to the application
 * @param rests The REST API handler, used for making requests
 * @param userRepository The user repository for getting necessary data
 * @param secureStorage The secure storage for the access and refresh tokens
 * @param restErrorToMessage Handler for translating network results to error messages
 */
class LoginViewModel(
    private val application: Application,
    private val rests: Deferred<Annie2RestApi>,
    private val userRepository: AccountManager,
    private val secureStorage: SecureStorage,
    restErrorToMessage: Converter<ResultMarker, String>,
) : ErrorMessageViewModel(restErrorToMessage) {

    private val googleSignInClient: GoogleSignInHelper by lazy { GoogleSignInHelper(application) }

    /**
     * Created once per view model, so the callback registered in loginWithFacebook and the
     * fragment's activity results go through the same CallbackManager.
     */
    val facebookLoginManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * Nullable so that clearState can reset it; LiveData replays the last value to a new observer,
     * so null marks the previous state as handled.
     */
    private val mutableState = MutableLiveData<SocialRegistrationState?>()
    val state: LiveData<SocialRegistrationState?> = mutableState

    private fun logAndHandleError(f: ResultMarker) {
        Logger.log(f.toString())
        postFailure(f)
    }

    private fun postState(validEmail: String, socialToken: String, socialMethod: LoginMethod) {
        // The user couldn't be found - continue with registration
        mutableState.value = SocialRegistrationData(validEmail, socialToken, socialMethod)
    }

    fun postIdle() {
        mutableState.value = Cancelled.INSTANCE
    }

    fun clearState() {
        mutableState.value = null
    }

    /**
     * Writes mutableState through setValue, which LiveData only allows on the main thread, so this
     * must resume on the main dispatcher.
     */
    suspend fun performLogin(validEmail: String, socialToken: String, socialMethod: LoginMethod) {
        // Look the user up by e-mail with the placeholder social password
        val api = rests.await()
        val deviceId = userRepository.deviceId.await()
        val user = api.findUserByCode(deviceId.uuid, validEmail, "fakesocialpassword")
        when (user) {
            is Either.Right -> trackLoginSuccess(user.value, socialMethod)
            is Either.Left -> when (val error: ResultMarker = user.value) {
                is HttpError -> when (error.code) {
                    // Bad request or unauthorized: log in with the social token instead
                    400, 401 -> loginWithMethod(socialToken, socialMethod)
                    // Not found: hand the social data over for registration
                    404 -> postState(validEmail, socialToken, socialMethod)
                    else -> logAndHandleError(error)
                }
                else -> logAndHandleError(error)
            }
        }
    }

    private suspend fun trackLoginSuccess(user: User, method: LoginMethod) {
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.LOGIN,
            bundleOf(
                FirebaseAnalytics.Param.METHOD to when (method) {
                    LoginMethod.GOOGLE -> "google"
                    LoginMethod.EMAIL -> "email"
                    LoginMethod.FACEBOOK -> "facebook"
                })
        )
        saveTokens(user)
        // Posted only after saveTokens returns, so an observer reacting to success finds both
        // tokens already stored.
        mutableState.value = SocialLoginSuccess(user, method)
    }

    fun loginWithFacebook(fragment: Fragment) {
        LoginManager.getInstance().run {
            registerCallback(facebookLoginManager, FacebookLoginCallback(this@LoginViewModel, fragment))
            logInWithReadPermissions(fragment, facebookPermissions)
        }
    }

    fun loginWithGoogle(fragment: Fragment) = googleSignInClient.startSignIn(fragment)

    suspend fun handleGoogleSignInResult(data: Intent?) {
        val account = googleSignInClient.getAccountFromIntent(data)
        val validEmail = account.email
        val socialToken = account.idToken
        // An account without an e-mail or an ID token cannot be looked up, so the flow ends in
        // Cancelled.
        if (validEmail != null && socialToken != null) {
            performLogin(validEmail, socialToken, LoginMethod.GOOGLE)
        } else {
            postIdle()
        }
    }

    /**
     * Google and Facebook tokens each go to their own login; EMAIL has no social token and ends in
     * an UnknownError that is reported through logAndHandleError.
     */
    private suspend fun loginWithMethod(socialToken: String, method: LoginMethod): Either<ResultMarker, User> =
        when (val response = when (method) {
            LoginMethod.GOOGLE -> {
                val api = rests.await()
                val deviceId = userRepository.deviceId.await()
                api.findUser(deviceId.uuid, socialToken)
            }
            LoginMethod.FACEBOOK -> {
                val api = rests.await()
                val deviceId = userRepository.deviceId.await()
                api.fetchUser(deviceId.uuid, socialToken)
            }
            else -> Either.left(UnknownError(IllegalArgumentException("Unknown method $method!")))
        }) {
            is Either.Right -> {
                val user = response.value
                // Locale.ROOT keeps the lower-casing locale-independent: "EMAIL" always gives
                // "email", while a Turkish default locale would give a dotless i.
                Firebase.analytics.logEvent(
                    FirebaseAnalytics.Event.LOGIN,
                    bundleOf(FirebaseAnalytics.Param.METHOD to method.toString().toLowerCase(Locale.ROOT))
                )
                saveTokens(user)
                mutableState.value = SocialLoginSuccess(user, method)
                // The result is returned as well as posted, but performLogin does not use it.
                response
            }
            is Either.Left -> {
                logAndHandleError(response.value)
                response
            }
        }

    /**
     * The order matters: the new pair is written after clearUser, so the clear cannot remove it.
     */
    private suspend fun saveTokens(user: User) {
        // Drop the stored user first
        userRepository.clearUser()

        // Store both tokens in the secure storage
        with(user.token) {
            secureStorage.writeValue("accessToken", accessToken)
            secureStorage.writeValue("refreshToken", refreshToken)
        }
    }

    companion object {
        private val facebookPermissions = listOf("email")
    }
}
