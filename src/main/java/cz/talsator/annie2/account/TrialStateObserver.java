/*
 * Updates a HeaderFragment's account overview each time the observed trial-time value changes,
 * reading the user's AccountState every time. It runs its steps in a fixed order: it sets the
 * email and register views by state, shows the trial time, applies the premium-expired layout,
 * hides the status views if the fragment arguments ask for it, and finally applies the loading
 * state. Later steps set some of the same views again, so the last step to touch a view decides
 * its visibility. Each step fetches the binding anew and skips its view edits when the binding is
 * null, but the HeaderFragment calls in those steps still run.
 */
package cz.talsator.annie2.account;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.textview.MaterialTextView;

import cz.talsator.annie2.account.binding.AccountOverviewBinding;
import cz.talsator.annie2.rest.annie2.model.AccountState;
import cz.talsator.annie2.rest.annie2.model.User;

import d.h.n.x0;

import kotlin.i0.l_2;
import kotlin.k0.Continuation;
import kotlin.jvm.internal.Intrinsics;

final class TrialStateObserver<T> implements Observer<kotlin.v0.e_2> {
    final User user;
    final HeaderFragment accountFragment;

    /**
     * The continuation argument is accepted but not stored.
     */
    TrialStateObserver(User user, HeaderFragment accountFragment, Continuation continuation) {
        this.user = user;
        this.accountFragment = accountFragment;
    }

    @Override
    public final void onChanged(kotlin.v0.e_2 trialTime) {
        // This local is used only for the first branch; later steps read the state from user
        // again.
        AccountState accountState = this.user.getAccountState();
        // Only REGISTERED_MISSING_SUBSCRIPTION takes this branch. The email text is filled from
        // the format string but its visibility is left unchanged, and register is hidden (8 is
        // View.GONE).
        if (accountState == AccountState.REGISTERED_MISSING_SUBSCRIPTION) {
            AccountOverviewBinding binding = HeaderFragment.bindingOf(this.accountFragment);
            if (binding != null) {
                TextView loggedInUserEmail = binding.loggedInUserEmail;
                Intrinsics.checkNotNullExpressionValue(loggedInUserEmail, "loggedInUserEmail");
                loggedInUserEmail.setText(this.accountFragment.getString(StringIds.loggedInUserEmailFormat, this.user.getEmail()));
                View register = binding.register;
                Intrinsics.checkNotNullExpressionValue(register, "register");
                register.setVisibility(8);
            }
        } else {
            AccountOverviewBinding binding = HeaderFragment.bindingOf(this.accountFragment);
            if (binding != null) {
                View loggedInUserEmail = binding.loggedInUserEmail;
                Intrinsics.checkNotNullExpressionValue(loggedInUserEmail, "loggedInUserEmail");
                loggedInUserEmail.setVisibility(8);
                View changePassword = binding.changePassword;
                Intrinsics.checkNotNullExpressionValue(changePassword, "changePassword");
                changePassword.setVisibility(8);
            }
        }
        HeaderFragment headerFragment = this.accountFragment;
        // A null trialTime makes Intrinsics throw NullPointerException here, before showTrialTime
        // is called.
        Intrinsics.checkNotNullExpressionValue(trialTime, "trialTime");
        double trialTimeValue = trialTime.M();
        // The array holds exactly TRIAL_EXPIRED and PREMIUM_EXPIRED. It is passed with the current
        // state to l_2.t, and that result becomes showTrialTime's last argument; premiumExpired
        // stays in a local for the next check.
        AccountState[] expiredStates = new AccountState[2];
        expiredStates[0] = AccountState.TRIAL_EXPIRED;
        AccountState premiumExpired = AccountState.PREMIUM_EXPIRED;
        expiredStates[1] = premiumExpired;
        HeaderFragment.showTrialTime(headerFragment, trialTimeValue, l_2.t(expiredStates, this.user.getAccountState()));
        // For PREMIUM_EXPIRED the status icon is set, and the email and change-password rows are
        // shown (0 is View.VISIBLE). Register, subtitle, remaining time and start-monitoring are
        // hidden, and the title gets premiumExpiredTitle.
        if (this.user.getAccountState() == premiumExpired) {
            HeaderFragment.applyStatusIcon(this.accountFragment, AccountAction.premiumExpiredIcon);
            AccountOverviewBinding binding = HeaderFragment.bindingOf(this.accountFragment);
            if (binding != null) {
                TextView loggedInUserEmail = binding.loggedInUserEmail;
                Intrinsics.checkNotNullExpressionValue(loggedInUserEmail, "loggedInUserEmail");
                loggedInUserEmail.setText(this.accountFragment.getString(StringIds.loggedInUserEmailFormat, this.user.getEmail()));
                View loggedInUserEmailView = binding.loggedInUserEmail;
                Intrinsics.checkNotNullExpressionValue(loggedInUserEmailView, "loggedInUserEmail");
                loggedInUserEmailView.setVisibility(0);
                View register = binding.register;
                Intrinsics.checkNotNullExpressionValue(register, "register");
                register.setVisibility(8);
                View changePassword = binding.changePassword;
                Intrinsics.checkNotNullExpressionValue(changePassword, "changePassword");
                changePassword.setVisibility(0);
                binding.statusTitle.setText(StringIds.premiumExpiredTitle);
                View statusTitle = binding.statusTitle;
                Intrinsics.checkNotNullExpressionValue(statusTitle, "statusTitle");
                statusTitle.setVisibility(0);
                View statusSubtitle = binding.statusSubtitle;
                Intrinsics.checkNotNullExpressionValue(statusSubtitle, "statusSubtitle");
                statusSubtitle.setVisibility(8);
                View timeRemaining = binding.timeRemaining;
                Intrinsics.checkNotNullExpressionValue(timeRemaining, "timeRemaining");
                timeRemaining.setVisibility(8);
                View btnStartMonitoring = binding.btnStartMonitoring;
                Intrinsics.checkNotNullExpressionValue(btnStartMonitoring, "btnStartMonitoring");
                btnStartMonitoring.setVisibility(8);
            }
        }
        // Runs after the premium-expired step, so when status is hidden the title that step showed
        // is hidden again. The email, register and change-password rows are left alone here.
        if (HeaderFragment.argsOf(this.accountFragment).isStatusHidden()) {
            AccountOverviewBinding binding = HeaderFragment.bindingOf(this.accountFragment);
            if (binding != null) {
                View icon = binding.icon;
                Intrinsics.checkNotNullExpressionValue(icon, "icon");
                icon.setVisibility(8);
                View statusTitle = binding.statusTitle;
                Intrinsics.checkNotNullExpressionValue(statusTitle, "statusTitle");
                statusTitle.setVisibility(8);
                View statusSubtitle = binding.statusSubtitle;
                Intrinsics.checkNotNullExpressionValue(statusSubtitle, "statusSubtitle");
                statusSubtitle.setVisibility(8);
                View timeRemaining = binding.timeRemaining;
                Intrinsics.checkNotNullExpressionValue(timeRemaining, "timeRemaining");
                timeRemaining.setVisibility(8);
            }
        }
        // Last visibility step: setLoading receives the arguments' loading state, then register,
        // email and change-password are hidden, overriding both earlier branches. Example:
        // PREMIUM_EXPIRED with a loading state ends with change-password hidden, even though the
        // premium step showed it.
        if (HeaderFragment.argsOf(this.accountFragment).hasLoadingState()) {
            HeaderFragment loadingFragment = this.accountFragment;
            HeaderFragment.setLoading(loadingFragment, HeaderFragment.argsOf(loadingFragment).getLoadingState());
            AccountOverviewBinding binding = HeaderFragment.bindingOf(this.accountFragment);
            if (binding != null) {
                View register = binding.register;
                Intrinsics.checkNotNullExpressionValue(register, "register");
                register.setVisibility(8);
                View loggedInUserEmail = binding.loggedInUserEmail;
                Intrinsics.checkNotNullExpressionValue(loggedInUserEmail, "loggedInUserEmail");
                loggedInUserEmail.setVisibility(8);
                View changePassword = binding.changePassword;
                Intrinsics.checkNotNullExpressionValue(changePassword, "changePassword");
                changePassword.setVisibility(8);
            }
        }
        AccountOverviewBinding binding = HeaderFragment.bindingOf(this.accountFragment);
        if (binding != null) {
            MaterialTextView detailView = binding.detailView;
            // detailView has its own null check on top of the binding check. When present it is
            // passed with true to x0.c on every change.
            if (detailView != null) {
                x0.c(detailView, true);
            }
        }
    }
}
