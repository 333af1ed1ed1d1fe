package cz.talsator.clones.ui.parent

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class TrialCountdownTimer internal constructor(
    val viewModel: ParentActivityViewModel,
    unused: Long,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        // When the countdown ends, InAppPremiumExpiredHandler is handed to the view model's own
        // scope.
        viewModel.viewModelScope.launch { InAppPremiumExpiredHandler(this@TrialCountdownTimer).onFinish() }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Once the remaining time is at or below the check interval, premium is set true once. The
        // in-progress flag stops later ticks from repeating it.
        if (millisUntilFinished <= ParentActivityViewModel.CHECK_INTERVAL_MS) {
            if (!viewModel.checkInProgress) {
                viewModel.premiumData.value = true
                viewModel.checkInProgress = true
            }
        }
        // The remaining time is published on every tick, including ticks inside the check window.
        viewModel.remainingTimeData.value = millisUntilFinished.milliseconds
    }
}
