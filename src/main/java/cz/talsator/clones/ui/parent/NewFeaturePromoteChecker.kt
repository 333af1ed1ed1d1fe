package cz.talsator.clones.ui.parent

import cz.talsator.clones.helpers.AppPreferences

class NewFeaturePromoteChecker(private val viewModel: ParentViewModel) {
    suspend fun check(prefs: AppPreferences) {
        // Only the first call after install turns monitoring on, because the flag is cleared
        // below.
        if (prefs.isFirstInstall()) {
            viewModel.mutableMonitoring.value = true
        }

        // The first-install flag is cleared whether or not it was set
        prefs.setFirstInstall(false)
    }
}
