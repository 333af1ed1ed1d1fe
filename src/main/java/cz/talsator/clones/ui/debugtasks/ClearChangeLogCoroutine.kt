/*
 * Awaits the shared preferences and sets the last changelog to zero.
 */
package cz.talsator.clones.ui.debugtasks

internal class ClearChangeLogCoroutine(private val debugViewModel: DebugMenuViewModel) {

    suspend fun run() {
        debugViewModel.preferences.await().setLastChangelog(0)
    }
}
