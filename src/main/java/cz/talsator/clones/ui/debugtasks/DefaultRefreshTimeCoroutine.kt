/*
 * Clears any trial end time, then sets the trial length to the remote config's refreshed trial
 * period, read as seconds.
 */
package cz.talsator.clones.ui.debugtasks

import kotlin.time.Duration.Companion.seconds

internal class DefaultRefreshTimeCoroutine(private val debugViewModel: DebugMenuViewModel) {

    suspend fun run() {
        val preferences = debugViewModel.preferences.await()
        preferences.setTrialEndTime(null)
        val trialPeriodSec = debugViewModel.remoteConfigHelper.getTrial2().refreshedTrialPeriodSec
        preferences.setTrialTime(trialPeriodSec.seconds)
    }
}
