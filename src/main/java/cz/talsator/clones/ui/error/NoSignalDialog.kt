/*
 * Builds a fixed no-connection dialog with CustomDialogBuilder, showing a title, a Lottie
 * animation and a confirm button; it takes no arguments.
 */
package cz.talsator.clones.ui.error

import android.app.Dialog
import android.os.Bundle
import cz.talsator.clones.base.BaseFragment
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.nancybabymonitor.R

class NoSignalDialog : BaseFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CustomDialogBuilder(requireContext())
            .setTitle(R.string.oops)
            .setMessage(R.string.error_no_connection)
            .setLottieAnimation(R.raw.no_signal)
            .setPositiveButtonDefault(R.string.confirm_button_title)
            .create()
    }
}
