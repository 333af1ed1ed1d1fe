package cz.talsator.clones.ui.parent

import kotlin.time.Duration

class InAppPremiumExpiredHandler(val timer: TrialCountdownTimer) {
    /**
     * Shows zero time left and switches the screen to loading.
     */
    suspend fun onFinish() {
        timer.viewModel.remainingTimeLiveData.value = Duration.ZERO
        timer.viewModel.loadingLiveData.value = true
    }
}
