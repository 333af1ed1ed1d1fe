/*
 * Clears the trial end time and stores a zero trial duration rather than the null that
 * ResetTrialCoroutine uses.
 */
package cz.talsator.clones.ui.debugtasks

import kotlin.time.Duration

internal class ExpireTrialTimeCoroutine(private val debugViewModel: DebugMenuViewModel) {

    suspend fun run() {
        val preferences = debugViewModel.preferences.await()
        preferences.setTrialEndTime(null)
        preferences.setTrialTime(Duration.ZERO)
    }
}
