package cz.talsator.clones.ui.parent

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/** Counts down and publishes the remaining time of the parent activity view model. */
class ParentCountdownTimer internal constructor(
    val viewModel: ParentActivityViewModel,
    ignored: Long,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        // Launches in viewModelScope, so the expiry handling is cancelled if the view model is
        // cleared first.
        viewModel.viewModelScope.launch { TrialTimeExpiredHandler(this@ParentCountdownTimer).onFinish() }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Called every countDownInterval with the remaining milliseconds, which are published to
        // the view model's remaining-time source.
        viewModel.remainingTimeData.value = millisUntilFinished.milliseconds
    }
}
