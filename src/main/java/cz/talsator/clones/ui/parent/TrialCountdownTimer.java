/*
 * Countdown that, on each tick, passes the remaining time to the view model's remaining-time live
 * data. On finish, it launches InAppPremiumExpiredHandler in the view model's scope.
 */
package cz.talsator.clones.ui.parent;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModelKt;

public final class TrialCountdownTimer extends CountDownTimer {

    final ParentActivityViewModel viewModel;

    /**
     * The second argument is ignored, and only millisInFuture and countDownInterval reach
     * CountDownTimer.
     */
    TrialCountdownTimer(ParentActivityViewModel viewModel, long unused, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.viewModel = viewModel;
    }

    @Override
    public void onFinish() {
        kotlinx.coroutines.i_2.d(ViewModelKt.getViewModelScope(viewModel), null, null, new InAppPremiumExpiredHandler(this, null), 3, null);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ParentActivityViewModel.getCompanion();
        // The first tick at or below the check interval calls p(TRUE) on the premium live data,
        // and the in-progress flag stops later ticks repeating it. Example: with an interval of
        // 60000, ticks at 59000 and 58000 make only one call.
        if (millisUntilFinished <= ParentActivityViewModel.getCheckIntervalMs()) {
            if (!ParentActivityViewModel.isCheckInProgress(viewModel)) {
                ParentActivityViewModel.getPremiumLiveData(viewModel).p(Boolean.TRUE);
                ParentActivityViewModel.setCheckInProgress(viewModel, true);
            }
        }
        // Runs on every tick, whether or not the check fired.
        ParentActivityViewModel.getRemainingTimeLiveData(viewModel).p(kotlin.v0.e_2.b(kotlin.v0.f_2.c(millisUntilFinished)));
    }
}
