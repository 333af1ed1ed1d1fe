package cz.talsator.clones.ui.parent

import androidx.lifecycle.lifecycleScope
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ParentFragmentMobileDataCoroutine(val owner: ParentFragment,
                                                 private val isMobileConnection: Boolean) {
    suspend operator fun invoke() {
        val viewModel = ParentFragment.viewModelOf(owner)
        val isAlertEnabled = viewModel.isCharging()
        // Warns only when not suppressed, on a mobile connection, and while the mobile data alert
        // is enabled.
        if (!ParentFragment.isMobileDataWarningSuppressed(owner)) {
            if (isMobileConnection && isAlertEnabled) {
                // Yes turns the stream off, No keeps it, and the neutral button stops the warning.
                val scope = owner.viewLifecycleOwner.lifecycleScope
                ConfirmDialogFragment(
                        R.string.pop_up_video_switched_to_mobile_data_title,
                        R.string.no_button_title,
                        { scope.launch { owner.turnOffStream(showDialog = false) } },
                        {},
                        { scope.launch { viewModel.setMonitoringEnabled(false) } }
                ).show(owner.childFragmentManager, null)
                Timber.d("Show mobile data warning")
            }
        }
    }
}
