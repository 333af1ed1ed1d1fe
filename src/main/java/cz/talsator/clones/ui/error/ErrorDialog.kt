/*
 * Builds a generic error dialog with CustomDialogBuilder. Its message comes from the errorMessage
 * navigation argument, shown with an error title, a Lottie animation and a confirm button.
 */
package cz.talsator.clones.ui.error

import android.app.Dialog
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import cz.talsator.clones.base.BaseFragment
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.nancybabymonitor.R

class ErrorDialog : BaseFragment() {

    private val navArgs by navArgs<ErrorDialogArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CustomDialogBuilder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(navArgs.errorMessage)
            .setLottieAnimation(R.raw.error)
            .setPositiveButtonDefault(R.string.confirm_button_title)
            .create()
    }
}
