package cz.talsator.clones.ui

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import q.a.d_2

/**
 * If premiumTime is not above defaultPeriod, delay returns at once and the flag is set
 * immediately.
 */
internal suspend fun PremiumRestoreCoroutine(premiumTime: Duration, viewModel: TrialViewModel) {
	// Wait out the rest of the premium time before restoring the purchase
	delay(premiumTime - TrialViewModel.defaultPeriod.milliseconds)
	d_2.a("Restore purchase")
	viewModel.upgradeVisible.value = true
}
