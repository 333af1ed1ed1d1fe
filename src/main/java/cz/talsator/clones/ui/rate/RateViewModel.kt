/*
 * Wraps deferred AppPreferences; each call suspends until preferences are ready, then sets the
 * rated flag or clears long sessions.
 */
package cz.talsator.clones.ui.rate

import androidx.lifecycle.ViewModel
import cz.talsator.clones.helpers.AppPreferences
import kotlinx.coroutines.Deferred

class RateViewModel(
    private val preferences: Deferred<AppPreferences>
) : ViewModel() {

    suspend fun markPromptShown() {
        preferences.await().setRated(true)
    }

    suspend fun resetPromptState() {
        preferences.await().clearLongSessions()
    }
}
