/*
 * Increments the long-session count at least once, then keeps incrementing until the returned
 * count reaches ten times FREE_TRIAL_LONG_SESSIONS_LIMIT.
 */
package cz.talsator.clones.ui.debugtasks

internal class LongSession900Coroutine(private val debugViewModel: DebugMenuViewModel) {

    suspend fun run() {
        val preferences = debugViewModel.preferences.await()

        var incrementTo = preferences.incrementLongSessions()

        while (incrementTo < DebugMenuViewModel.FREE_TRIAL_LONG_SESSIONS_LIMIT * 10) {
            incrementTo = preferences.incrementLongSessions()
        }
    }
}
