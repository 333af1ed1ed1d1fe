/*
 * Tracks how much monitoring time a parent account has left and exposes it, along with loading,
 * premium, trial and elapsed-time state, as LiveData. A stored remaining time is restored by
 * clearSession, counted down once a second by CountDownTimers and written back to preferences by
 * syncRemainingTime. The mutex guards each load and save of remainingTimeData, so a save cannot
 * run in the middle of a restore. Each start of the countdown first cancels the previous one, so
 * at most one countdownTimer ticks at a time. refreshTimer is handled the same way by
 * startRefreshTimer.
 */
package cz.talsator.clones.ui.parent

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.data.UserStateProvider
import cz.talsator.annie2.rest.annie2.model.AccountState
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.helpers.RemoteConfigHelper
import cz.talsator.clones.helpers.RemoteConfigRepository
import cz.talsator.clones.services.ParentService
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit

class ParentActivityViewModel(
    val app: Application,
    val preferences: Deferred<AppPreferences>,
    internal val remoteConfig: RemoteConfigHelper,
    internal val remoteConfigHelper: RemoteConfigRepository,
    internal val userRepository: AccountManager
) : ViewModel(), UserStateProvider {

    internal var checkInProgress = false
    private var refreshTimer: CountDownTimer? = null
    private var countdownTimer: CountDownTimer? = null

    private fun cancelCurrentTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Holds the remaining trial or premium time. It is read and persisted under the mutex and is
     * also exposed as state for UserStateProvider.
     */
    internal val remainingTimeData =
        MutableLiveData<Duration>()
    val remainingTime: LiveData<Duration> = remainingTimeData
    override val state: LiveData<Duration> get() = remainingTime

    private val mutex = Mutex()
    internal val loadingData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loadingData

    /**
     * Both deferreds are LAZY, so each body runs only on its first await or start, and every
     * caller then shares that one result.
     */
    private val packageListAsync = viewModelScope.async(start = CoroutineStart.LAZY) {
        SubscriptionsContinuation(this@ParentActivityViewModel).get()
    }
    private val appListAsync = viewModelScope.async(start = CoroutineStart.LAZY) {
        ParentActivityViewModelInAppsLambda(this@ParentActivityViewModel).invokeSuspend()
    }

    private val trialTimeData = MutableLiveData<Duration>()
    val trialTime: LiveData<Duration> = trialTimeData

    /**
     * This returns appListAsync, while packageListAsyncPublic returns packageListAsync. As a
     * result, foreignPackageNames and packageNames read different deferreds.
     */
    fun getPackageListAsync(): Deferred<List<String>> = appListAsync

    private val elapsedTimeData = MutableLiveData<Long>()
    private val elapsedTime: LiveData<Long> = elapsedTimeData

    private val trialShownData = MutableLiveData<Boolean>()

    internal val premiumData = MutableLiveData<Boolean>()
    val premiumLiveDataPublic: LiveData<Boolean> = premiumData

    val packageListAsyncPublic: Deferred<List<String>> get() = packageListAsync

    val elapsedTimeLiveDataPublic: LiveData<Long> get() = elapsedTime

    init {
        // Seeds trialTime with the remote-config trial period, so startCountdown has a starting
        // value before loadAccountTime replaces it.
        viewModelScope.launch {
            trialTimeData.postValue(remoteConfigHelper.getTrial2().trialPeriodSec.seconds)
            loadingData.postValue(false)
        }
        viewModelScope.launch(block = InitialLoadCoroutine(this))
    }

    fun fetchTrialStateAsync(): Deferred<Boolean> = viewModelScope.async {
        return@async isTrialShown()
    }

    val trialShownLiveData: LiveData<Boolean>
        get() = trialShownData


    // Periodically reloads the account time while the account is not premium
    fun startTrialRefresh() {
        // The loop stops only when viewModelScope is cancelled. A null premiumData value counts as
        // not premium, so the account time is reloaded every CHECK_INTERVAL_MS.
        viewModelScope.launch {
            while (true) {
                delay(CHECK_INTERVAL_MS)
                if (premiumData.value != true) {
                    loadAccountTime()
                    startCountdown()
                }
            }
        }

    }

    suspend fun syncRemainingTime() {
        mutex.withLock {
            // A null value is skipped, so a save made before anything was loaded leaves the stored
            // time untouched.
            remainingTimeData.value?.let { preferences.await().setTrialTime(it) }
        }
    }

    fun bindParentService(intent: PendingIntent) {
        val bindIntent = Intent(app, ParentService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running. Binding through the
        // Application context keeps the binding independent of any activity.
        app.bindService(
            bindIntent,
            ParentServiceConnection2(this, intent),
            Context.BIND_AUTO_CREATE
        )
    }

    fun startCountdown() {
        // Cancelling first keeps a single countdown ticking. A null trialTime gives a 0 ms timer,
        // which finishes at once and sets trialTime to zero.
        cancelCurrentTimer()
        countdownTimer = object : CountDownTimer(trialTime.value?.inWholeMilliseconds ?: 0L,
            TICK_INTERVAL_MS
        ) {

            override fun onTick(millisUntilFinished: Long) {
                trialTimeData.value = millisUntilFinished.milliseconds
                // The save suspends on the mutex, so it runs in a separate coroutine to keep
                // onTick on the main thread free.
                GlobalScope.launch {
                    syncRemainingTime()
                }
                // On this branch the last usage is recorded, the countdown is replaced by the
                // refresh timer and the current timer is cancelled.
                if (trialTimeData.value == Duration.ZERO && CacheManager.inReview) {
                    // set last usage

                    GlobalScope.launch {
                        recordLastUsage()
                    }

                    GlobalScope.launch {
                        cancelRefreshTimer()
                        startRefreshTimer()
                    }
                    cancelCurrentTimer()
                }
            }

            override fun onFinish() {
                trialTimeData.value = Duration.ZERO
            }

        }.start()
    }

    suspend fun startRefreshTimer() {
        cancelRefreshTimer()
        val remaining = mutex.withLock {
            // Requires remaining time to have been loaded already; a null value throws here.
            remainingTime.value!!
        }
        val millis = remaining.inWholeMilliseconds

        refreshTimer = object : CountDownTimer(millis, TICK_INTERVAL_MS) {

            override fun onTick(millisUntilFinished: Long) {
                remainingTimeData.value = millisUntilFinished.milliseconds
                GlobalScope.launch {
                    syncRemainingTime()
                }
            }

            override fun onFinish() {
                remainingTimeData.value = Duration.ZERO
                GlobalScope.launch {
                    syncRemainingTime()
                }
            }

        }.start()
    }

    suspend fun cancelRefreshTimer() {
        refreshTimer?.cancel()
        refreshTimer = null;
    }

    suspend fun recordLastUsage() {
        // elapsedRealtime keeps counting through device sleep, so clearSession can subtract time
        // spent off screen. It resets at reboot.
        preferences.await().setLeftMonitorScreenAtTime(SystemClock.elapsedRealtime())
    }

    override suspend fun clearSession() {
        mutex.withLock {
            // The full remote-config trial period is the fallback when preferences hold no stored
            // time.
            var durationMillis = remoteConfigHelper.getTrial2().trialPeriodSec.seconds
            val prefs = preferences.await()
            val leftTime = prefs.getTrialTime()
            if (leftTime != null) {
                val leftTimeInMillis = leftTime.inWholeMilliseconds
                // Time away counts only if some time was left and background monitoring has not
                // finished. For example, 300000 ms stored and a screen left 120000 ms ago gives
                // 180000 ms. A zero stored time stays zero.
                val passSinceLastUse = if (leftTimeInMillis != 0L && !prefs.isBackgroundMonitorFinished()) {
                    SystemClock.elapsedRealtime() - prefs.getLeftMonitorScreenAtTime()
                } else {
                    0L
                }

                // The result can be negative: 60000 ms left with 90000 ms away gives -30000 ms.
                // The countdown starters clamp this to 0.
                durationMillis = (leftTimeInMillis - passSinceLastUse).milliseconds
            }

            // LiveData.value must be set on the main thread. Doing it inside the lock means a
            // caller of waitForTrial sees the restored value.
            withContext(Dispatchers.Main.immediate) { remainingTimeData.value = durationMillis }
        }
    }

    private val timeExpiredData = MutableLiveData<Boolean>()

    /** True once the trial time has run out. */
    fun timeExpired(): LiveData<Boolean> = timeExpiredData

    /** True once in-app premium time is close to its end, so the purchase offer is shown. */
    fun showBillingDialog(): LiveData<Boolean> = premiumData

    fun packageNames(): Deferred<List<String>> = packageListAsyncPublic

    fun foreignPackageNames(): Deferred<List<String>> = getPackageListAsync()

    /** Whether this account monitors on trial time: the trial is enabled and the account is in a trial state. */
    fun checkInProgressFlow(): Deferred<Boolean> = viewModelScope.async { TrialStateContinuation(this@ParentActivityViewModel).get() }

    /** Waits for a pending load or save of the remaining trial time. */
    suspend fun waitForTrial() = mutex.withLock { }

    // The chronometer base: the stored monitoring start, or now when none is stored.
    fun elapsedTime() {
        viewModelScope.launch {
            elapsedTimeData.value = preferences.await().getStartMonitoringTime() ?: SystemClock.elapsedRealtime()
        }
    }

    /** Restores the remaining trial time saved when the monitoring screen was last left. */
    suspend fun reloadTrialTime() = clearSession()

    /**
     * Counts the remaining trial time down while a trial account monitors; at zero
     * [trialTimeExpired] runs. An account with in-app premium time counts that down instead, and
     * any other account only shows the monitoring time.
     */
    suspend fun startTrialTime() {
        cancelCurrentTimer()
        // An account without trial time falls back to the premium countdown, or failing that to
        // the plain elapsed-time display.
        if (!checkInProgressFlow().await()) {
            if (!checkInAppPremiumAccount()) elapsedTime()
            return
        }
        // Reloading happens outside the first lock because clearSession takes the same
        // non-reentrant Mutex itself. If nothing is loaded even after the reload, no countdown
        // starts.
        val remaining = mutex.withLock { remainingTime.value } ?: run {
            reloadTrialTime()
            mutex.withLock { remainingTime.value }
        } ?: return
        countdownTimer = ParentCountdownTimer(this, 0L, remaining.inWholeMilliseconds.coerceAtLeast(0L), TICK_INTERVAL_MS).start()
    }

    /** Starts the countdown of in-app premium time; false when the account has none. */
    suspend fun checkInAppPremiumAccount(): Boolean {
        // A null premium time means there is no premium countdown. In that case trialShown and
        // remainingTime stay unchanged.
        val premiumTime = userRepository.getInAppPremiumTime() ?: return false
        trialShownData.value = true
        remainingTimeData.value = premiumTime
        cancelCurrentTimer()
        countdownTimer = TrialCountdownTimer(this, 0L, premiumTime.inWholeMilliseconds.coerceAtLeast(0L), TICK_INTERVAL_MS).start()
        return true
    }

    /** Stores the remaining trial time; only a trial account has one. */
    suspend fun saveTrialTime() {
        if (checkInProgressFlow().await()) syncRemainingTime()
    }

    /** Notes when the screen was left, so the time away counts against the trial, and stops counting. */
    suspend fun userLeftMonitorScreen() {
        recordLastUsage()
        cancelCurrentTimer()
    }

    /** The trial ran out: the stored trial time is zeroed and monitoring ends. */
    suspend fun trialTimeExpired() {
        // Storing zero makes the next clearSession restore exactly zero, since a zero stored time
        // skips the time-away subtraction.
        preferences.await().setTrialTime(Duration.ZERO)
        app.stopService(Intent(app, ParentService::class.java))
        timeExpiredData.value = true
    }

    fun cancelTimer() = cancelCurrentTimer()

    override fun onCleared() {
        // The NonCancellable context detaches this coroutine from the scope's cancelled job, so
        // recording the last usage and cancelling the timers still run after the ViewModel is
        // cleared.
        viewModelScope.launch(NonCancellable, CoroutineStart.ATOMIC) {
            recordLastUsage()
            cancelCurrentTimer()
            cancelRefreshTimer()
        }
        super.onCleared()
    }

    internal suspend fun loadAccountTime() {
        // A null duration leaves trialTime and trialShown as they were.
        val duration: Duration? = userRepository.fetchAccountDuration()

        if (duration != null) {
            trialTimeData.postValue(duration)
            trialShownData.postValue(true)
        }
    }

    fun isTrialShown(): Boolean {
        // A value that was never set counts as not shown.
        return trialShownData.value == true
    }

    internal companion object {
        /**
         * 10 minutes is 600000 ms between account-time reloads. Each timer tick is 1000 ms.
         */
        val CHECK_INTERVAL_MS = TimeUnit.MINUTES.toMillis(10)
        val TICK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1)

        /**
         * List of [AccountState] values representing trial state of account.
         */
        val TRIAL_STATES = arrayOf(
            AccountState.TRIAL,
            AccountState.REGISTERED_MISSING_SUBSCRIPTION,
            AccountState.PREMIUM_EXPIRED
        )
    }
}
