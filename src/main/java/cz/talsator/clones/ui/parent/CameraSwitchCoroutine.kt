/*
 * Records an analytics event, then asks the fragment's view model to check permissions; anything
 * thrown there is logged as a warning and not rethrown.
 */
package cz.talsator.clones.ui.parent

import cz.talsator.clones.helpers.AnalyticsTracker
import timber.log.Timber

internal class CameraSwitchCoroutine(private val owner: ParentFragment) {
    suspend operator fun invoke() {
        AnalyticsTracker.logEvent("camera_switch_parent")
        try {
            val viewModel = ParentFragment.viewModelOf(owner)
            viewModel.checkPermissions()
        } catch (e: Throwable) {
            Timber.w(e)
        }

    }
}
