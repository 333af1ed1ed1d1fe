package cz.talsator.clones.ui.parent

import cz.talsator.nancybabymonitor.R
import q.a.d_2

internal class ParentFragmentMobileDataCoroutine(val owner: ParentFragmentMobileConnectionListener,
                                                 private val isMobileConnection: Boolean) {
    suspend operator fun invoke() {
        val viewModel = ParentFragment.viewModelOf(owner.owner)
        val isAwake = viewModel.isAwake()
        // Warns only when not suppressed, on a mobile connection, and while the view model reports
        // awake.
        if (!ParentFragment.isMobileDataWarningSuppressed(owner.owner)) {
            if (isMobileConnection && isAwake) {
                // Both actions hold this coroutine and reach the fragment through its owner chain.
                ConfirmDialogFragment(
                        R.string.pop_up_video_switched_to_mobile_data_title,
                        R.string.no_button_title,
                        ViewModelLaunchAction(this),
                        MobileDataWarningCancelAction,
                        LaunchViewLifecycleLambda(this)
                ).f4(owner.owner.b0(), null)
                d_2.a("Show mobile data warning")
            }
        }
    }
}
