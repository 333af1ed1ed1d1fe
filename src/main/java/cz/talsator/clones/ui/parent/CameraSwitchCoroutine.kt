package cz.talsator.clones.ui.parent

import cz.talsator.clones.helpers.AnalyticsTracker
import q.a.d_2

internal class CameraSwitchCoroutine(private val owner: CameraSwitchListener) {
    suspend operator fun invoke() {
        // Logged before the check, so the event is recorded even if it fails.
        AnalyticsTracker.logEvent("camera_switch_parent")
        try {
            val viewModel = ParentFragment.viewModelOf(owner.owner)
            viewModel.checkPermissions()
        } catch (e: Throwable) {
            d_2.m(e)
        }

    }
}
