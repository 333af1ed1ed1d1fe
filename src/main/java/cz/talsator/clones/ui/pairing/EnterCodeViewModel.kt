package cz.talsator.clones.ui.pairing

import arrow.core.Either
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.rest.annie2.model.PairingCode
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.types.Converter
import cz.talsator.clones.base.ErrorHandlingViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.ExperimentalTime
import kotlin.time.seconds

@OptIn(ExperimentalTime::class)
class EnterCodeViewModel(
        userRepository: AccountManager,
        internal val rests: Deferred<Annie2RestApi>,
        internal val secureStorage: SecureStorage,
        internal val mqtt: Deferred<MessagingClient>,
        internal val gson: Gson,
        restErrorToMessage: Converter<ResultMarker, String>,
) : ErrorHandlingViewModel(restErrorToMessage, userRepository) {

    private val refreshTrigger = MutableLiveData<Unit>()
    val refreshEvents: LiveData<Unit> = refreshTrigger
    internal val pairedTrigger = MutableLiveData<Unit>()
    val pairedEvents: LiveData<Unit> = pairedTrigger
    internal val declinedState = MutableLiveData<Boolean>()
    val declined: LiveData<Boolean> = declinedState

    /**
     * Assigned only when pairing starts, so cancelSpammer checks initialization and is safe to
     * call before any code is redeemed.
     */
    internal lateinit var spammer: Job

    /**
     * Suspends until the messaging client is ready, so no subscription is made before it exists.
     */
    private suspend fun startPairing(pairingCode: PairingCode) {
        val user = pairingCode.user
        mqtt.await()
                .run {
                    // Repeats the request until the other device answers; the loop ends only when
                    // the job is cancelled.
                    spammer = viewModelScope.launch {
                        RegisterDeviceContinuation(this@run, user, pairingCode)
                    }
                    // The answer cancels the repeating loop above, so requests stop once it comes.
                    subscribeToInfo(user.groupUUID.uuid, true) {
                        PairingResponseContinuation(it, this@run, user, pairingCode)
                    }
                }
    }

    fun cancelSpammer() {
        if (::spammer.isInitialized) {
            spammer.cancel()
        }
    }

    /** A code that is no longer complete stops the requests of the previous one. */
    fun resetCode() {
        cancelSpammer()
        declinedState.value = false
    }

    /**
     * On success pairing starts for the returned user's group; on failure only handleFailure runs
     * and nothing is subscribed.
     */
    suspend fun redeemCode(code: CharSequence) {
        val responseOnce = rests.await().redeemCode(code, userRepository.deviceId.await())
        when (responseOnce) {
            is Either.Right -> {
                val response = responseOnce.value
                startPairing(response)
            }
            is Either.Left -> {
                val error = responseOnce.value
                handleFailure(error)
            }
        }
    }

    companion object {
        /**
         * With 5 seconds, an answer after 12 seconds follows three requests, at 0, 5 and 10
         * seconds.
         */
        internal val pollIntervalSeconds = 5.seconds
    }
}
