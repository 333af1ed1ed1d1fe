package cz.talsator.clones.ui

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import timber.log.Timber
import kotlin.time.ExperimentalTime

/**
 * If premiumTime is not above defaultPeriod, delay returns at once and the flag is set
 * immediately.
 */
@OptIn(ExperimentalTime::class)
internal suspend fun PremiumRestoreCoroutine(premiumTime: Duration, viewModel: TrialViewModel) {
	// Wait out the rest of the premium time before restoring the purchase
	delay(premiumTime - TrialViewModel.defaultPeriod.milliseconds)
	Timber.d("Restore purchase")
	viewModel.upgradeVisible.value = true
}
