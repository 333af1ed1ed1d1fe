/*
 * Awaits the preferences, clears the trial end time and sets the trial time to one minute.
 */
package cz.talsator.clones.ui.debugtasks

import kotlin.time.Duration.Companion.minutes

internal class SetTrialForMinuteCoroutine(private val debugViewModel: DebugMenuViewModel) {

    suspend fun run() {
        val preferences = debugViewModel.preferences.await()
        preferences.setTrialEndTime(null)
        preferences.setTrialTime(1.minutes)
    }
}
