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
    private val app: Application,
    private val preferences: Deferred<AppPreferences>,
    private val remoteConfig: RemoteConfigHelper,
    private val remoteConfigHelper: RemoteConfigRepository,
    private val userRepository: AccountManager
) : ViewModel(), UserStateProvider {

    private var checkInProgress = false
    private var refreshTimer: CountDownTimer? = null
    private var countdownTimer: CountDownTimer? = null

    private fun cancelCurrentTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private val remainingTimeData =
        MutableLiveData<Duration>()
    override val remainingTime: LiveData<Duration> = remainingTimeData

    private val mutex = Mutex()
    private val loadingData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loadingData

    /**
     * LAZY delays the preference read until the first await, and later awaits reuse that result.
     */
    private val packageListAsync = viewModelScope.async(start = CoroutineStart.LAZY) {
        preferences.await().getPackages()
    }
    private val appListAsync = viewModelScope.async(start = CoroutineStart.LAZY) {
        preferences.await().getApps()
    }

    private val trialTimeData = MutableLiveData<Duration>()
    val trialTime: LiveData<Duration> = trialTimeData

    /**
     * Returns the app list; the package list is exposed through packageListAsyncPublic.
     */
    fun getPackageListAsync(): Deferred<List<String>> = appListAsync

    private val elapsedTimeData = MutableLiveData<Long>()
    private val elapsedTime: LiveData<Long> = elapsedTimeData

    private val trialShownData = MutableLiveData<Boolean>()

    private val premiumData = MutableLiveData<Boolean>()
    val premiumLiveDataPublic: LiveData<Boolean> = premiumData

    val packageListAsyncPublic: Deferred<List<String>> get() = packageListAsync

    val elapsedTimeLiveDataPublic: LiveData<Long> get() = elapsedTime

    init {
        viewModelScope.launch {
            trialTimeData.postValue(remoteConfigHelper.trial2().trialPeriodSec.seconds)
            loadingData.postValue(false)
        }
    }

    fun fetchTrialStateAsync(): Deferred<Boolean> = viewModelScope.async {
        return@async preferences.await().isTrialShown()
    }

    val trialShownLiveData: LiveData<Boolean>
        get() = trialShownData


    // Periodically reloads the account time while the account is not premium
    fun startTrialRefresh() {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled. A null premium value counts as not premium,
            // so the reload still happens.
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
            // The mutex keeps this write from interleaving with clearSession. Nothing is stored
            // while remainingTime is unset.
            remainingTimeData.value?.let { preferences.await().setTrialTime(it) }
        }
    }

    fun bindParentService(intent: PendingIntent) {
        val bindIntent = Intent(app, ParentService::class.java)
        app.bindService(
            bindIntent,
            ParentServiceConnection(this, intent),
            Context.BIND_AUTO_CREATE
        )
    }

    fun startCountdown() {
        cancelCurrentTimer()
        // A missing trial time gives a zero-length timer, so onFinish runs at once and shows zero.
        countdownTimer = object : CountDownTimer(trialTime.value?.inWholeMilliseconds ?: 0L,
            TICK_INTERVAL_MS
        ) {

            override fun onTick(millisUntilFinished: Long) {
                trialTimeData.value = millisUntilFinished.milliseconds
                // Each tick persists remainingTime, not the trialTime set just above; the launch
                // outlives this ViewModel.
                GlobalScope.launch {
                    syncRemainingTime()
                }
                // At zero with CacheManager.inReview set, usage time is saved, the refresh timer
                // restarts from remainingTime, and this countdown stops.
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
            // Throws if remainingTime was never set, so clearSession or an earlier refresh tick
            // must have run first.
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
        preferences.await().setLeftMonitorScreenAtTime(SystemClock.elapsedRealtime())
    }

    override suspend fun clearSession() {
        mutex.withLock {
            var durationMillis = remoteConfigHelper.trial2().trialPeriodSec.seconds
            val prefs = preferences.await()
            val leftTime = prefs.getTrialTime()
            if (leftTime != null) {
                val leftTimeInMillis = leftTime.inWholeMilliseconds
                // Elapsed time is subtracted only when time was left and background monitoring had
                // not finished. Both readings use elapsedRealtime, so deep sleep counts too.
                val passSinceLastUse = if (leftTimeInMillis != 0L && !prefs.isBackgroundMonitorFinished()) {
                    SystemClock.elapsedRealtime() - prefs.getLeftMonitorScreenAtTime()
                } else {
                    0L
                }

                // Example: 300000 ms saved, left at 1000000, now 1120000, so 180000 ms remain.
                durationMillis = (leftTimeInMillis - passSinceLastUse).milliseconds
            }

            remainingTimeData.postValue(durationMillis)
        }
    }

    override fun onCleared() {
        // ATOMIC starts the block even if viewModelScope is already cancelled. NonCancellable lets
        // the preference write complete.
        viewModelScope.launch(NonCancellable, CoroutineStart.ATOMIC) {
            recordLastUsage()
            cancelCurrentTimer()
            cancelRefreshTimer()
        }
        super.onCleared()
    }

    private suspend fun loadAccountTime() {
        val duration: Duration? = userRepository.fetchAccountDuration()

        // A null result keeps the previous trial time and shown flag.
        if (duration != null) {
            trialTimeData.postValue(duration)
            trialShownData.postValue(true)
        }
    }

    fun isTrialShown(): Boolean {
        // An unset value counts as not shown.
        return trialShownData.value == true
    }

    private companion object {
        /**
         * 10 minutes is 600000 ms between account reloads; ticks are 1000 ms.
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
