package cz.talsator.clones.ui.pairing

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.messaging.model.Pairing
import cz.talsator.annie2.messaging.model.PlatformType
import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.types.Converter
import cz.talsator.annie2.types.DeviceId
import cz.talsator.clones.base.ErrorHandlingViewModel
import cz.talsator.clones.pairing.PairingCodeRepository
import cz.talsator.clones.pairing.PairingRepository
import java.io.IOException
import java.util.UUID
import kotlin.properties.Delegates
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(ExperimentalTime::class)
class CreateCodeViewModel(
    userRepository: AccountManager,
    internal val rests: Deferred<Annie2RestApi>,
    private val secureStorage: SecureStorage,
    private val mqtt: Deferred<MessagingClient>,
    internal val gson: Gson,
    internal val restErrorToMessage: Converter<ResultMarker, String>,
    internal val pairingRepository: PairingRepository = PairingCodeRepository(rests),
    clock: TimeSource = TimeSource.Monotonic
) : ErrorHandlingViewModel(restErrorToMessage, userRepository) {
    internal val clock = clock.markNow()

    internal val pairingDone = MutableLiveData<Unit>()
    val goBack = pairingDone as LiveData<Unit>

    private val _close = MutableLiveData<Unit>()
    val close = _close as LiveData<Unit>

    /**
     * Every assignment, including "-=", posts the new map to pairedDevices; postValue allows
     * changes from any thread.
     */
    internal var pairingRequests: Map<DeviceId, Pairing> by Delegates.observable(emptyMap()) { _, _, newValue ->
        _pairedDevices.postValue(newValue)
    }

    private val _pairedDevices = MutableLiveData<Map<DeviceId, Pairing>>()
    val pairedDevices = _pairedDevices as LiveData<Map<DeviceId, Pairing>>

    private val _message = MutableLiveData<CharSequence>()
    val message = _message as LiveData<CharSequence>

    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading as LiveData<Boolean>

    internal val mutablePairingCode = MutableLiveData<String>()
    val pairingCode = mutablePairingCode as LiveData<String>

    init {
        startInitialLoad()
    }

    private fun startInitialLoad() {
        // setValue in showLoading must run on the main thread, which viewModelScope dispatches to.
        viewModelScope.launch {
            getPairingCodeCoroutine()
        }
    }

    internal fun hideLoading() {
        _loading.value = false
    }

    internal fun showLoading() {
        _loading.value = true
    }

    internal suspend fun saveTokens() {
        secureStorage.removeValue("accessToken")
        secureStorage.removeValue("refreshToken")
    }

    /**
     * Writes the same two keys that saveTokens removes, both taken from user.token.
     */
    internal suspend fun storeTokens(user: User) {
        user.token.let {
            secureStorage.writeValue("accessToken", it.accessToken)
            secureStorage.writeValue("refreshToken", it.refreshToken)
        }
    }

    override fun onCleared() {
        // viewModelScope is already cancelled here, so the cleanup runs globally
        GlobalScope.launch {
            onClearedCoroutine()
        }
    }

    internal suspend fun acceptGroupInvite(data: CharSequence) {
        // Without a user or group UUID nothing is subscribed and the code is never shown.
        val groupUUID = userRepository.getUser(true)?.groupUUID?.uuid ?: return
        mqtt.await().apply {
            subscribeToInfo(groupUUID, true) { startMqttCoroutine(it, data) }
        }
        _message.postValue(data)
    }

    /** Runs once the clearing in onCleared has finished. */
    internal fun finishClearing() = super.onCleared()

    internal suspend fun closeGroupWebRtc() {
        val groupUUID = userRepository.getUser()?.groupUUID?.uuid ?: return
        // Only IllegalStateException and IOException are caught and handed to Timber.w; anything else
        // propagates.
        try {
            mqtt.await().apply {
                closeWebRtcSession(groupUUID)
            }
        } catch (e: IllegalStateException) {
            Timber.w(e)
        } catch (e: IOException) {
            Timber.w(e)
        }
    }

    suspend fun deleteDeclinedDevice(subscriptionUUID: UUID, declineGroup: Boolean) {
        // Removed before any network call, so observers drop the device even if the calls below
        // fail.
        pairingRequests -= DeviceId(subscriptionUUID)

        if (!declineGroup) {
            val user = userRepository.getUser()
            if (user == null) {
                Timber.w("Can't delete declined device from group, user was null!")
            } else {
                // A null result is only logged; execution still goes on to re-register.
                rests.await().deleteDevice(subscriptionUUID, user.groupUUID)
            }
        }

        // Runs in both branches, and declineGroup sets the anonymous flag. getUser() returning
        // null throws NullPointerException here.
        mqtt.await().registerSubject(
            selfUUID = userRepository.getUser()!!.groupUUID.uuid,
            sdkString = Build.MODEL,
            anonymous = declineGroup,
            appVersion = "3.19.0+master.71d58481a",
            platformType = PlatformType.ANDROID
        )
    }
}
