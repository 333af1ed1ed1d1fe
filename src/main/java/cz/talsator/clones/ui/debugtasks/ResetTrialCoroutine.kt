/*
 * Nulls both the trial end time and the trial time, unlike ExpireTrialTimeCoroutine, which stores
 * a zero duration.
 */
package cz.talsator.clones.ui.debugtasks

internal class ResetTrialCoroutine(private val debugViewModel: DebugMenuViewModel) {

    suspend fun run() {
        val preferences = debugViewModel.preferences.await()
        preferences.setTrialEndTime(null)
        preferences.setTrialTime(null)
        // Also resets the leftMonitorScreenAtTime to 0
        preferences.setLeftMonitorScreenAtTime(0L)
    }
}
