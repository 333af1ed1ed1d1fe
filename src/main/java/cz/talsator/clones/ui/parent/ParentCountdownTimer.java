/*
 * Runs an Android CountDownTimer for a ParentActivityViewModel. Every tick publishes the remaining
 * time into the view model's remaining-time source, and finishing launches a
 * TrialTimeExpiredHandler coroutine in viewModelScope.
 */
package cz.talsator.clones.ui.parent;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

/** Counts down and publishes the remaining time of the parent activity view model. */
public final class ParentCountdownTimer extends CountDownTimer {
    final ParentActivityViewModel viewModel;

    ParentCountdownTimer(ParentActivityViewModel viewModel, long ignored, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.viewModel = viewModel;
    }

    @Override
    public void onFinish() {
        // Mask 3 leaves context and start at their defaults.
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new TrialTimeExpiredHandler(this, null), 3, null);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished goes through two conversions before p receives it.
        ParentActivityViewModel.getRemainingTimeSource(viewModel).p(kotlin.v0.e_2.b(kotlin.v0.f_2.c(millisUntilFinished)));
    }
}
