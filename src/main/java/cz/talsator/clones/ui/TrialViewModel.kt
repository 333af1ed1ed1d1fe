/*
 * Tracks a user's trial and purchase-check state and publishes it to observers through LiveData.
 * Stored times (trial end time, trial time, last purchase check) are read from and written to
 * AppPreferences, and trial settings come from the remote trial configuration. These times are
 * shared between methods: refreshTrialPeriod clears the end time, which sends the next
 * handleTrialModel down its no-end-time branch, and verifyOnDidBecomeActive records the check time
 * that rateDialog compares against. checkTrialAccount is the entry that reaches handleTrialModel.
 * Several methods launch work in viewModelScope and return before that work finishes.
 */
package cz.talsator.clones.ui

import arrow.core.Either
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.rest.annie2.model.AccountState
import cz.talsator.annie2.storage.SecureStorage
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.helpers.RemoteConfigHelper
import cz.talsator.clones.helpers.RemoteConfigRepository

import cz.talsator.annie2.logging.Logger

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.days
import kotlin.time.milliseconds
import kotlin.time.seconds

/**
 * Both Deferred dependencies are awaited at each use, so every method that needs them first
 * suspends until preferences or the REST client are ready.
 */
@OptIn(ExperimentalTime::class)
class TrialViewModel(
    internal val preferences: Deferred<AppPreferences>,
    private val userRepository: AccountManager,
    private val remoteConfig: RemoteConfigHelper,
    internal val remoteConfigHelper: RemoteConfigRepository,
    private val secureStorage: SecureStorage,
    private val rests: Deferred<Annie2RestApi>
) : ViewModel() {
    /**
     * Only refreshTrialPeriod takes this lock, so two refreshes cannot interleave their
     * clear-then-store steps; no other method is serialized by it.
     */
    private val mutex = Mutex()
    /**
     * Each state is a pair: an internal MutableLiveData written with postValue, which can be
     * called from background coroutines, and a read-only LiveData view for observers.
     */
    internal val trialActive = MutableLiveData<Boolean>()
    val trialActiveData: LiveData<Boolean> = trialActive
    internal val remainingTrialSec = MutableLiveData<Long>()
    val remainingTrialSecData: LiveData<Long> = remainingTrialSec
    internal val verifyRequired = MutableLiveData<Boolean>()
    val verifyRequiredData: LiveData<Boolean> = verifyRequired
    internal val upgradeVisible = MutableLiveData<Boolean>()
    val upgradeVisibleData: LiveData<Boolean> = upgradeVisible

    /**
     * The end time is cleared before the new trial time is stored.
     */
    suspend fun refreshTrialPeriod() = mutex.withLock {
        val appPreferences = preferences.await()
        appPreferences.setTrialEndTime(null)
        val trial = remoteConfigHelper.getTrial2()
        appPreferences.setTrialTime(trial.refreshedTrialPeriodSec.seconds)
    }

    /**
     * Computed anew on each await, from the rating configuration and the stored sessions.
     */
    val rateDialogRequired: Deferred<Boolean>
        get() = viewModelScope.async { RateDialogCoroutine(this@TrialViewModel) }

    fun requestVerification() {
        verifyRequired.postValue(true)
    }

    fun rateDialog(): Deferred<Boolean> = viewModelScope.async {
        val lastPurchaseCheck = preferences.await().getLastPurchaseCheck()
        // Both sides are in milliseconds and defaultPeriod is 864,000,000, so a last check 11 days
        // ago gives true and one 9 days ago gives false.
        System.currentTimeMillis() - lastPurchaseCheck.toLongMilliseconds() >= defaultPeriod
    }

    suspend fun verifyOnDidBecomeActive() {
        val verifyOnDidBecomeActive = remoteConfig.getBoolean("verifyOnDidBecomeActive")
        val minimumDelayToVerify = remoteConfig.getLong("minimumDelayToVerify").seconds
        val appPreferences = preferences.await()
        val lastPurchaseCheck = appPreferences.getLastPurchaseCheck()
        val now = System.currentTimeMillis().milliseconds
        // All three conditions must hold: with minimumDelayToVerify at 3600 and a last check 30
        // minutes ago, no request is made and no time is recorded.
        if (verifyOnDidBecomeActive && (now - lastPurchaseCheck >= minimumDelayToVerify) && secureStorage.contains("accessToken")) {
            val restServices = rests.await()
            when (val result = restServices.verifyPurchase()) {
                is Either.Right -> {
                    val disconnect = result.value
                }
                is Either.Left -> {
                    // A Left result is only logged and does not stop the timestamp being recorded.
                    Logger.log(result.value.toString())
                }
            }
            // Recorded whether the verification succeeded or failed, so a failure also waits out
            // minimumDelayToVerify before the next attempt.
            preferences.await().setLastPurchaseCheckSeconds(now)
        }
    }

    suspend fun checkTrialAccount() {
        val account = userRepository.getUser(true)
        // A null account fails both comparisons, so nothing happens for it.
        if (account?.accountState == AccountState.TRIAL || account?.accountState == AccountState.REGISTERED_MISSING_SUBSCRIPTION) {
            val trialTimeLeftMillis = preferences.await().getTrialTime()
            // Only a stored trial time of exactly zero continues; null or any time left ends the
            // check.
            if (trialTimeLeftMillis != null && trialTimeLeftMillis == Duration.ZERO) {
                handleTrialModel()
            }
        }
    }

    /**
     * With in-app premium time left, the upgrade prompt is shown once that time runs down to the
     * default period.
     */
    suspend fun checkInAppPremiumAccountTime() {
        // With no in-app premium time the method stops here.
        val premiumTime = userRepository.getInAppPremiumTime() ?: return
        // The coroutine is launched rather than awaited, so this call returns before it completes.
        viewModelScope.launch { PremiumRestoreCoroutine(premiumTime, this@TrialViewModel) }
    }

    suspend fun refreshRemainingTrial() {
        val stopClock = userRepository.getTrialStopClock()
        if (stopClock != null) {
            val remainingDuration = stopClock
            viewModelScope.launch {
                val model = remoteConfigHelper.getTrial2()
                if (model.refreshable) {
                    // For example, refreshPeriodSec 86400 and a stop clock of 3600 seconds wait
                    // 82800 seconds; a zero or negative difference posts at once.
                    delay((model.refreshPeriodSec.seconds - remainingDuration).toLongMilliseconds())
                    remainingTrialSec.postValue(model.refreshedTrialPeriodSec)
                } else {
                    delay(remainingDuration.toLongMilliseconds())
                    // Both branches post the same refreshed period in seconds; only the wait
                    // before posting differs.
                    remainingTrialSec.postValue(model.refreshedTrialPeriodSec)
                }
            }
        } else {
            return
        }
    }

    suspend fun handleTrialModel() {
        val model = remoteConfigHelper.getTrial2()
        val appPreferences = preferences.await()
        val endTimeSec = appPreferences.getTrialEndTime()
        if (endTimeSec != null) {
            val duration = endTimeSec
            if (model.refreshable) {
                // Seconds elapsed since the stored trial time
                val remainingTrialTime = (System.currentTimeMillis().milliseconds - duration).inSeconds.toLong()
                // The comparison is strict: with refreshPeriodSec 86400, an end time 2 days ago
                // gives 172800 and marks the trial active, while exactly 86400 does not.
                if (model.refreshPeriodSec < remainingTrialTime) {
                    trialActive.postValue(true)
                }
            } else {
                // With an end time stored and a non-refreshable trial, nothing is posted.
                return
            }
        } else {
            // With no end time stored the trial has just run out: its end is stored and the
            // purchase is offered.
            RefreshTrialCoroutine(this, model)
        }
    }

    fun dismissVerification() {
        verifyRequired.postValue(false)
    }

    override fun onCleared() {
        viewModelScope.launch(NonCancellable) {
            super.onCleared()
        }
    }

    companion object {
        /**
         * Ten days expressed in milliseconds, the threshold that rateDialog compares against.
         */
        internal val defaultPeriod = 10.days.toLongMilliseconds()
    }
}
