/*
 * Awaits the preferences and clears the stored long-session count.
 */
package cz.talsator.clones.ui.debugtasks

internal class ResetLongSessionCoroutine(private val debugViewModel: DebugMenuViewModel) {

    suspend fun run() {
        debugViewModel.preferences.await().clearLongSessions()
    }
}
