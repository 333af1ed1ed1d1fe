/*
 * Decides whether to show a store rating prompt from remote configuration and stored session
 * counts.
 */
package cz.talsator.clones.ui

internal suspend fun RateDialogCoroutine(viewModel: TrialViewModel): Boolean {
	val model = viewModel.remoteConfigHelper.getRatingConfiguration2()
	if (!model.storeReviewEnabled) return false
	if (viewModel.preferences.await().isRated() && !model.repeated) return false

	// For example, three long sessions with nuberOfMonitoring three returns true.
	return (viewModel.preferences.await().getLongSessions() >= model.nuberOfMonitoring)
}
