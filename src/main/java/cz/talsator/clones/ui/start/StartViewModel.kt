/*
 * Backs a start screen by reading the signed-in user from the account manager, querying the REST
 * API for that user's group's subjects and devices, and publishing the results through pairs of
 * private mutable and public read-only LiveData. Missing data raises boolean flags, and request
 * failures go to the inherited handleFailure. Most calls first await the deferred REST API or
 * preferences, so they suspend until those are ready. A lazily started device-discovery job is
 * exposed as restsDeferred, and its clean-up in onCleared runs only if that job has completed.
 */
package cz.talsator.clones.ui.start

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.talsator.annie2.coroutines.firstOf
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.devicediscovery.DeviceDiscovery
import cz.talsator.annie2.rest.annie2.model.AccountState
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.types.Converter
import cz.talsator.annie2.types.DeviceId
import cz.talsator.annie2.types.GroupId
import cz.talsator.clones.base.ErrorHandlingViewModel
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.helpers.RemoteConfigNames.SkinAlert
import cz.talsator.clones.helpers.RemoteConfigRepository
import arrow.core.Either
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class StartViewModel(
    userRepository: AccountManager,
    private val rests: Deferred<Annie2RestApi>,
    internal val preferences: Deferred<AppPreferences>,
    private val remoteConfigHelper: RemoteConfigRepository,
    context: Context,
    restErrorToMessage: Converter<in ResultMarker, String>
) : ErrorHandlingViewModel(restErrorToMessage, userRepository), KoinComponent {
    /**
     * Filled by loadSubjects when refresh is false; userSubjects gets the same data when refresh
     * is true.
     */
    private val _groupSubjects = MutableLiveData<List<Subject>>()
    val groupSubjects: LiveData<List<Subject>>
        get() = _groupSubjects

    private val _userSubjects = MutableLiveData<List<Subject>>()
    val userSubjects: LiveData<List<Subject>>
        get() = _userSubjects

    /**
     * Posted true by loadSubjects when refresh is true and there is no user or group, while
     * noGroupFlag covers the same case when refresh is false. Both stay null until first set, and
     * resetFlags sets both to false.
     */
    private val _errorFlag = MutableLiveData<Boolean?>()
    val errorFlag: LiveData<Boolean?>
        get() = _errorFlag

    private val _noGroupFlag = MutableLiveData<Boolean?>()
    val noGroupFlag: LiveData<Boolean?>
        get() = _noGroupFlag
    private val _twoDevicesFlag = MutableLiveData<Boolean?>()
    val twoDevicesFlag: LiveData<Boolean?>
        get() = _twoDevicesFlag
    /**
     * Posted true by checkPremiumFlag once checkPremium returns, and posted false by
     * clearTrialFlag.
     */
    private val _trialExpiredFlag = MutableLiveData<Boolean?>()
    val trialExpiredFlag: LiveData<Boolean?>
        get() = _trialExpiredFlag
    internal val _pendingFlag = MutableLiveData<Boolean?>()
    val pendingFlag: LiveData<Boolean?>
        get() = _pendingFlag

    internal val allSubjects = MutableLiveData<List<Subject>?>()
    /**
     * Because the job is LAZY, DeviceDiscoveryCoroutine runs only once something starts or awaits
     * restsDeferred.
     */
    private val scopeJob = viewModelScope.async(start = CoroutineStart.LAZY) {
        DeviceDiscoveryCoroutine(context)
    }

    val restsDeferred: Deferred<DeviceDiscovery>
        get() = scopeJob

    /**
     * Set by hasGroupWithDevicesAndSaveDeviceId to the uuid of the first device in the group.
     */
    var deviceUuid: DeviceId? = null
        private set

    private fun postBooleanFlag(refresh: Boolean) {
        if (refresh) _errorFlag.postValue(true)
        else _noGroupFlag.postValue(true)
    }

    // Fetch the group's subjects and post them into the live data chosen by refresh
    suspend fun loadSubjects(refresh: Boolean) {
        val user = userRepository.getUser()
        val groupUuid = user?.groupUUID

        // With no user or group, no request is sent and only a flag is posted.
        if (user == null || groupUuid == null) {
            postBooleanFlag(refresh)
            return
        }

        when (val result = fetchOrCreateSubjects(groupUuid)) {
            is Either.Right -> if (refresh) _userSubjects.postValue(result.value) else _groupSubjects.postValue(result.value)
            is Either.Left -> handleFailure(result.value)
        }
    }

    // Returns the group's subjects, creating an empty-named one when the group has none
    internal suspend fun fetchOrCreateSubjects(groupUuid: GroupId): Either<ResultMarker, List<Subject>> {
        val result = rests.await().getSubjects(groupUuid).firstOf()

        // A null result from firstOf falls through as null subjects and is handled like an empty
        // list, so a subject is created.
        val subjects = when (result) {
            null -> null
            is Either.Left -> return result
            is Either.Right -> result.value
        }
        if (!subjects.isNullOrEmpty()) return Either.right(subjects)

        // create subject
        val subject = when (val created = rests.await().updateSubject(groupUuid, Subject(""))) {
            is Either.Left -> return created
            is Either.Right -> created.value
        }

        // The single created subject is wrapped so callers always get a list.
        return Either.right(listOf(subject))
    }

    suspend fun hasGroup(): Boolean {
        val user = userRepository.getUser()
        return user?.groupUUID != null
    }

    suspend fun hasGroupWithDevices(): Boolean {
        val user = userRepository.getUser() ?: return false
        val uuid = user.groupUUID ?: return false
        val result = rests.await().getDevices(uuid).first()

        return when (result) {
            is Either.Right -> {
                val devices = result.value
                // This uses setValue, so it must run on the main thread. With 2 devices the flag
                // is true and the method returns true, with 3 the flag is false and it returns
                // true, and with 1 both are false. A Left result leaves the flag unchanged.
                _twoDevicesFlag.value = devices.devices.size == 2
                devices.devices.size > 1
            }
            is Either.Left -> false
        }
    }

    suspend fun hasGroupWithDevicesAndSaveDeviceId(): Boolean {
        val user = userRepository.getUser() ?: return false
        val uuid = user.groupUUID ?: return false
        val result = rests.await().getDevices(uuid).first()

        return when (result) {
            is Either.Right -> {
                val devices = result.value
                // An empty device list returns false.
                this.deviceUuid = devices.devices.firstOrNull()?.uuid ?: return false
                devices.devices.size > 1
            }
            is Either.Left -> {
                // The failure is only logged here, and deviceUuid keeps its previous value.
                timber.log.Timber.w(result.value.toString())
                false
            }
        }
    }

    suspend fun checkRemotePreference() = preferences.await().isOnboarding()

    suspend fun getSkinAlert(): SkinAlert = remoteConfigHelper.getSkinAlert()

    suspend fun saveString(message: String) {
        preferences.await().setLastSkinAlert(message)
    }

    suspend fun loadStoredString() = preferences.await().getLastSkinAlert()

    suspend fun checkPremiumFlag() {
        userRepository.checkPremium()
        _trialExpiredFlag.postValue(true)
    }

    fun selectDevice(deviceIndex: Int) {
        viewModelScope.launch {
            checkNewFeaturesPromote(deviceIndex)
        }
    }

    fun clearSubjects() {
        // Uses setValue, so it must be called from the main thread, and observers receive null.
        this._groupSubjects.value = null
        this._userSubjects.value = null
    }

    fun clearTrialFlag() {
        this._trialExpiredFlag.postValue(false)
    }

    suspend fun loadAll() {
        // Both coroutines run concurrently in viewModelScope, and awaitAll rethrows the first
        // failure.
        listOf(
            viewModelScope.async { RefreshCoroutine() },
            viewModelScope.async { RefreshSubjectsCoroutine() }
        ).awaitAll()
    }

    fun resetFlags() {
        listOf(this._errorFlag, this._noGroupFlag).forEach { it.value = false }
    }

    suspend fun accountExpired(): Boolean {
        val states = arrayOf(
            AccountState.TRIAL,
            AccountState.TRIAL_EXPIRED,
            AccountState.REGISTERED_MISSING_SUBSCRIPTION
        )
        val userState = userRepository.getUser()?.accountState
        // Trial time of zero or below counts as over, and a null trial time counts as not over.
        val trialOver = preferences.await().getTrialTime()?.let {
            it <= Duration.ZERO
        } ?: false

        // For example, PREMIUM_EXPIRED returns true whatever the trial time is. TRIAL with a trial
        // time of zero returns true, while TRIAL with no stored trial time returns false.
        return userState == AccountState.PREMIUM_EXPIRED ||
                (trialOver && userState in states)
    }

    override fun onCleared() {
        // NonCancellable takes the launched coroutine out from under the viewModelScope job, so
        // cancelling the scope on clear does not stop it. ATOMIC makes it start without a
        // cancellation check.
        if (scopeJob.isCompleted) {
            viewModelScope.launch(NonCancellable, CoroutineStart.ATOMIC) {
                OnClearedCoroutine()
            }
        }
    }

    /** Leaves the group: the account of this device is logged out. */
    suspend fun logout() = userRepository.logout()

    /**
     * Returns the name of the first device whose uuid differs from this device's id. It returns
     * null when there is no user or group, when the request fails, or when every device matches.
     * deviceId is awaited inside the predicate, once for each device it checks.
     */
    suspend fun getPairName() = userRepository.getUser()?.groupUUID?.let {
        when (val result = this.rests.await().getDevices(it).first()) {
            is Either.Right -> result.value.devices.firstOrNull { device ->
                device.uuid != userRepository.deviceId.await()
            }?.name
            is Either.Left -> {
                timber.log.Timber.w(result.value.toString())
                null
            }
        }
    }

}
