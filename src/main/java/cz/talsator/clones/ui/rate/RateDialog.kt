/*
 * Builds the rating prompt dialog and reports each user choice to analytics. Creating the dialog
 * marks the prompt as shown through RateViewModel, the Yes button asks InAppReviewHelper for a
 * review, and any dismissal asks the view model to reset prompt state.
 */
package cz.talsator.clones.ui.rate

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import cz.talsator.clones.base.BaseFragment
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.clones.helpers.InAppReviewHelper
import cz.talsator.clones.helpers.requestReview
import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RateDialog : BaseFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val dialog = CustomDialogBuilder(requireContext())
                .setTitle(R.string.rating_popup_title)
                .setMessage(R.string.rating_popup_subtitle_clone)
                .setLottieAnimation(R.raw.rate_us)
                .setPositiveButton(R.string.yes_button_title) {
                    // Captured before launching so the coroutine runs in the activity's scope and
                    // outlives this dialog's dismissal.
                    val activity = requireActivity()
                    activity.lifecycleScope.launch {
                        ratingHelper.requestReview(activity)
                        AnalyticsTracker.logEvent("rating_popup_yes")
                    }
                }
                .setNegativeButton(R.string.no_button_title) {
                    AnalyticsTracker.logEvent("rating_popup_no")
                }
                .create()

        // Runs on every dialog creation, before the user answers.
        lifecycleScope.launch { viewModel.markPromptShown() }

        return dialog
    }

    /**
     * Back press or outside tap; onDismiss still runs afterward.
     */
    override fun onCancel(dialog: DialogInterface) {
        AnalyticsTracker.logEvent("rating_popup_cancel")
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        lifecycleScope.launch { viewModel.resetPromptState() }
        super.onDismiss(dialog)
    }

    /**
     * Both are resolved lazily through Koin on first use.
     */
    private val viewModel: RateViewModel by viewModel()
    private val ratingHelper: InAppReviewHelper by inject()
}
