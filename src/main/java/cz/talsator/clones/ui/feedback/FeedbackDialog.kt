/*
 * Builds the fixed feedback-success dialog with CustomDialogBuilder, showing a success title and
 * message, a Lottie animation and a confirm button.
 */
package cz.talsator.clones.ui.feedback

import android.app.Dialog
import android.os.Bundle
import cz.talsator.clones.base.BaseFragment
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.nancybabymonitor.R

class FeedbackDialog : BaseFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CustomDialogBuilder(requireContext())
            .setTitle(R.string.feedback_success_title)
            .setMessage(R.string.feedback_success_message)
            .setLottieAnimation(R.raw.feedback)
            .setPositiveButtonDefault(R.string.confirm_button_title)
            .create()
    }
}
