/*
 * Passes the switch state to the view model's setScreenshotAllowed, and logs the "mute_sounds"
 * event only when it is checked.
 */
package cz.talsator.clones.ui.parent

import cz.talsator.clones.helpers.AnalyticsTracker

internal class MuteSoundsContinuation(private val fragment: ParentFragment, private val isChecked: Boolean) {

    suspend fun invoke() {
        ParentFragment.viewModelOf(fragment).setScreenshotAllowed(isChecked)
        if (isChecked) {
            AnalyticsTracker.logEvent("mute_sounds")
        }
    }
}
