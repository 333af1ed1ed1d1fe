/*
 * When the trial countdown ends, zeroes the remaining time, stores 0 as the left-screen time,
 * raises the loading flag and notifies the view model.
 */
package cz.talsator.clones.ui.parent

import kotlin.time.Duration

class TrialTimeExpiredHandler(private val timer: ParentCountdownTimer) {
    suspend fun onFinish() {
        timer.viewModel.remainingTimeData.value = Duration.ZERO
        val prefs = timer.viewModel.preferences.await()
        prefs.setLeftMonitorScreenAtTime(0L)
        timer.viewModel.loadingData.value = true
        timer.viewModel.trialTimeExpired()
    }
}
