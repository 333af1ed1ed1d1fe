/*
 * Exposes remote-config values for the trial settings screen and works out how long until a trial
 * may be refreshed. The two lazy Deferred fields fetch their lists from RemoteConfigHelper only on
 * the first await, then give every later caller the same result within the ViewModel scope. Each
 * trial query re-reads getTrial2() from RemoteConfigRepository. getRefreshDelay combines that
 * config with the trial end time from the awaited preferences.
 */
package cz.talsator.clones.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.talsator.annie2.data.ForeignPurchases
import cz.talsator.clones.helpers.AppPreferences
import cz.talsator.clones.helpers.RemoteConfigHelper
import cz.talsator.clones.helpers.RemoteConfigRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.time.ExperimentalTime
import kotlin.time.milliseconds

internal class TrialSettingsViewModel(
    private val preferences: Deferred<AppPreferences>,
    private val remoteConfig: RemoteConfigHelper,
    private val remoteConfigHelper: RemoteConfigRepository
) : ViewModel() {

    val foreignPurchaseIds: Deferred<List<String>> =
        viewModelScope.async(start = CoroutineStart.LAZY) {
            remoteConfig.getForeignPurchaseIds()
        }

    val remoteSkinList: Deferred<List<String>> =
        viewModelScope.async(start = CoroutineStart.LAZY) {
            remoteConfig.getSkinList()
        }

    suspend fun fetchForeignPurchases(packageName: String): ForeignPurchases {
        return remoteConfigHelper.getForeignPurchases(packageName)
    }

    suspend fun getRefreshedTrialPeriod(): Long {
        return remoteConfigHelper.getTrial2().refreshedTrialPeriodSec
    }

    suspend fun isTrialDisabled(): Boolean {
        return remoteConfigHelper.getTrial2().disabled
    }

    @OptIn(ExperimentalTime::class)
    suspend fun getRefreshDelay(): Long {
        val config = remoteConfigHelper.getTrial2()
        // -1 marks a trial that cannot be refreshed, kept apart from 0, which means a refresh is
        // due now.
        if (!config.refreshable) return -1

        val trialEnd = preferences.await().getTrialEndTime()
        return if (trialEnd == null) {
            return config.refreshPeriodSec
        } else {
            val since = (System.currentTimeMillis().milliseconds - trialEnd).inSeconds.toLong()
            // Clamps at zero: a period of 3600 with 1000 s elapsed gives 2600, and with 4000 s
            // elapsed gives 0.
            val delay = if (config.refreshPeriodSec >= since) {
                config.refreshPeriodSec - since
            } else {
                0L
            }
            delay
        }

    }

}
