/*
 * Default-valued models for remote config: rating-prompt settings, a skin alert toggle and trial
 * timing. Each is marked @Keep so code shrinking neither removes nor renames it.
 */
package cz.talsator.clones.helpers

import androidx.annotation.Keep

class RemoteConfigNames {
    @Keep
    data class RatingConfigurationModel(
        val nuberOfMonitoring: Long = 1,
        val durationOfMonitorings: Long = 5,
        val repeated: Boolean = true,
        val storeReviewEnabled: Boolean = true
    )

    @Keep
    data class SkinAlert(
        val isEnabled: Boolean = false,
        val skin: String = ""
    )

    /**
     * The defaults are in seconds: 1800 is a 30-minute trial, 900 is a 15-minute refreshed trial
     * and 180 is three minutes.
     */
    @Keep
    data class TrialModel(
        val refreshable: Boolean = true,
        val trialPeriodSec: Long = 1800,
        val refreshedTrialPeriodSec: Long = 900,
        val refreshPeriodSec: Long = 180,
        val disabled: Boolean = false
    )
}
