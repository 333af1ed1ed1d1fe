/*
 * Marks onboarding as finished: once the preferences are available, it sets the onboarding flag,
 * the last changelog version and the first-install flag together, then logs the version.
 */
package cz.talsator.clones.ui.onboarding

import androidx.lifecycle.ViewModel
import cz.talsator.clones.helpers.AppPreferences
import kotlinx.coroutines.Deferred

class OnboardingPreferencesViewModel(
        private val preferences: Deferred<AppPreferences>
) : ViewModel() {

    suspend fun setBuildVersion(versionCode: Int) {
        preferences.await().apply {
            setOnboarding(true)
            setLastChangelog(versionCode)
            setFirstInstall(true)
        }
        timber.log.Timber.d("Build version: $versionCode")
    }
}
