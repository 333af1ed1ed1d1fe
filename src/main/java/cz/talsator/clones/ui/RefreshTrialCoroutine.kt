/*
 * Restarts trial bookkeeping by flagging verification and recording the current time as the trial
 * end.
 */
package cz.talsator.clones.ui

import cz.talsator.clones.helpers.RemoteConfigNames.TrialModel
import kotlin.time.Duration.Companion.milliseconds

suspend fun RefreshTrialCoroutine(viewModel: TrialViewModel, trialModel: TrialModel) {
	viewModel.verifyRequired.value = true
	viewModel.preferences.await().setTrialEndTime(System.currentTimeMillis().milliseconds)
	// Non-refreshable trials keep their previous remaining seconds.
	if (trialModel.refreshable) viewModel.remainingTrialSec.value = trialModel.refreshPeriodSec
}
