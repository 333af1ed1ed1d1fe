/*
 * Base view model for email login and for email, Google or Facebook registration against the REST
 * API, which it reaches through a deferred. Tokens from a successful response go into secure
 * storage, and progress is exposed as the loading, stage and registered LiveData. Subclasses
 * supply the version code. A successful register sets registrationMethod and registered before
 * reportRegistration reads them; reportRegistration then logs analytics and starts a background
 * newUser call. Failed registrations go to postFailure from the error-message base class.
 */
package cz.talsator.annie2

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.dialog.ErrorMessageViewModel
import cz.talsator.annie2.login.LoginMethod
import cz.talsator.annie2.rest.annie2.model.TokenProvider
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.types.Converter
import arrow.core.Either
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class AuthViewModel(
    protected val rests: Deferred<Annie2RestApi>,
    private val secureStorage: SecureStorage,
    protected val userRepository: AccountManager,
    restErrorToMessage: Converter<ResultMarker, String>
) : ErrorMessageViewModel(
    restErrorToMessage
) {

    /**
     * Starts at false, so observers get a defined value before any request runs.
     */
    protected val mutableLoading = MutableLiveData<Boolean>().apply { value = false }
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Starts at NOTHING; resetStage puts it back there.
     */
    protected val mutableStage = MutableLiveData<ValidationState>().apply { value = ValidationState.NOTHING }
    val stage: LiveData<ValidationState> = mutableStage

    /**
     * Has no initial value and stays null until a registration succeeds; reportRegistration does
     * nothing while it is null.
     */
    private val mutableRegistered = MutableLiveData<Boolean>()
    val registered: LiveData<Boolean> = mutableRegistered

    /**
     * Only the success branch of register assigns this. Reading it before then throws
     * UninitializedPropertyAccessException, which reportRegistration avoids only because
     * registered becomes true in that same branch.
     */
    private lateinit var registrationMethod:LoginMethod

    /**
     * runAsyncRegistration sends this value to newUser.
     */
    abstract suspend fun getVersionCode(): Int

    /**
     * If registered is true, logs SIGN_UP with the method name and starts the newUser call. If
     * false, it logs a failure event. If null, it does nothing.
     */
    fun reportRegistration() {
        when {
            registered.value == true -> {
                Firebase.analytics.logEvent(
                    FirebaseAnalytics.Event.SIGN_UP, bundleOf(
                        FirebaseAnalytics.Param.METHOD to when(registrationMethod){
                            LoginMethod.EMAIL -> "email"
                            LoginMethod.FACEBOOK -> "facebook"
                            LoginMethod.GOOGLE -> "google"
                        }
                    )
                )
                runAsyncRegistration();
            }
            registered.value == false -> {
                Firebase.analytics.logEvent("registration_unsuccessful", null)
            }
        }
    }

    /**
     * Looks up the user by device uuid, email and password. On success it clears the account
     * manager's user and stores the new access and refresh tokens.
     */
    protected suspend fun loginWithEmail(email:String, password:String): Either<ResultMarker, User> {
        mutableLoading.postValue(true)
        val result =
            rests.await().findUserByCode(userRepository.deviceId.await().uuid, email, password)
        return when (result) {
            is Either.Left -> {
                Timber.d("User login failed!")
                result
            }
            is Either.Right -> {
                val user = result.value
                try {
                    Timber.d("User login successful")
                    Firebase.analytics.logEvent(
                        FirebaseAnalytics.Event.LOGIN,
                        bundleOf(FirebaseAnalytics.Param.METHOD to "email")
                    )
                    userRepository.clearUser()
                    secureStorage.writeValue("accessToken", user.token.accessToken)
                    secureStorage.writeValue("refreshToken", user.token.refreshToken)
                    Either.Right(user)
                } finally {
                    // Runs in finally, so loading goes back to false even if the analytics call or
                    // a storage write throws.
                    mutableLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Facebook tokens go through fetchUser and Google tokens through findUser. Any other provider
     * throws IllegalArgumentException.
     */
    private suspend fun loginWithSocial(socialToken: CharSequence, withProvider: TokenProvider): Either<ResultMarker, User> {
        return when(withProvider){
            TokenProvider.FACEBOOK -> rests.await().fetchUser(userRepository.deviceId.await().uuid, socialToken)
            TokenProvider.GOOGLE -> rests.await().findUser(userRepository.deviceId.await().uuid, socialToken)
            else -> throw IllegalArgumentException("Invalid social provider $withProvider")
        }
    }

    /**
     *
     * @param email required if [method] is email
     * @param password required if [method] is email
     * @param socialToken required if [method] is a social login
     * @param method of registration
     * @param newsletter if user wants be subscribed for newsletter
     */
    suspend fun register(
        email: String?,
        password: String?,
        socialToken: String?,
        method: LoginMethod,
        newsletter: Boolean,
        transferAccount: Boolean
    ) {
        mutableLoading.postValue(true)

        // True when resetAccount returns non-null, false when it returns null. The value is passed
        // on to getCurrentStatus for email registration.
        val hasResult = userRepository.resetAccount()?.let{ true }?:false

        val result = when (method) {
            // The !! assertions make a missing email, password or social token throw
            // NullPointerException before any request is sent.
            LoginMethod.EMAIL -> loginOnMainDispatcher(hasResult, email!!, password!!, newsletter, transferAccount)
            LoginMethod.GOOGLE ->loginWithSocial(socialToken!!, TokenProvider.GOOGLE)
            LoginMethod.FACEBOOK -> loginWithSocial(socialToken!!, TokenProvider.FACEBOOK)
        }

        when(result) {
            is Either.Right -> {
                val user = result.value
                Timber.w("Registration ok!")

                // Stored for the method parameter of the SIGN_UP event in reportRegistration.
                registrationMethod = method

                secureStorage.writeValue("accessToken", user.token.accessToken)
                secureStorage.writeValue("refreshToken", user.token.refreshToken)
                userRepository.clearUser()
                if(newsletter) {
                    Firebase.analytics.logEvent("want_newsletter", null)
                }
                // Uses value rather than postValue, so this branch must run on the main thread,
                // while the loading updates around it may come from any thread.
                mutableRegistered.value = true
                mutableLoading.postValue(false)
            }
            is Either.Left -> {
                val failure =  result.value
                Timber.w("Registration failed!")
                mutableLoading.postValue(false)

                // Passes the failure marker to the base class, which turns it into a message.
                postFailure(failure)
            }
        }
    }

    /**
     * Launched with NonCancellable and CoroutineStart.ATOMIC, so it starts and finishes even if
     * the scope is cancelled. Any exception is only logged, so a failed newUser call never reaches
     * the caller.
     */
    private fun runAsyncRegistration() {
        // Not bound to the view model's job, so it still runs while the scope is being cancelled
        viewModelScope.launch(NonCancellable, CoroutineStart.ATOMIC) {
            try {
                getVersionCode()?.let {
                    rests.await().newUser(userRepository.deviceId.await().uuid, it)
                }
            }
            catch (ex: Exception){
                Timber.d("newUser: $ex")
            }
        }
    }

    /**
     * Runs register in the context of viewModelScope, which means its main dispatcher. The nick is
     * set to the email, and firebaseToken is the second element of getCurrentStatus, or an empty
     * string when that is null.
     */
    private suspend fun loginOnMainDispatcher(hasResult: Boolean, email: String, password: String, newsletter: Boolean, transferAccount: Boolean): Either<ResultMarker, User> {
        return withContext(viewModelScope.coroutineContext) {
            rests.await().register(
                userRepository.deviceId.await().uuid,
                nick = email,
                email = email,
                password = password,
                emails = newsletter,
                android = true,
                firebaseToken = userRepository.getCurrentStatus(hasResult, transferAccount).second?:""
            )
        }
    }

    /**
     * LiveData notifies observers even when the same value is set again, so the check stops a
     * second NOTHING from being emitted.
     */
    fun resetStage() {
        if(stage.value != ValidationState.NOTHING) {
            mutableStage.value = ValidationState.NOTHING
        }
    }
}
