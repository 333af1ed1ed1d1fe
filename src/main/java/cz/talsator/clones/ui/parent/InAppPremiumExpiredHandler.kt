/*
 * When the timer finishes, zeroes its view model's remaining time and raises the loading flag.
 */
package cz.talsator.clones.ui.parent

import kotlin.time.Duration

class InAppPremiumExpiredHandler(val timer: TrialCountdownTimer) {
    suspend fun onFinish() {
        timer.viewModel.remainingTimeData.value = Duration.ZERO
        timer.viewModel.loadingData.value = true
    }
}
