/*
 * Asks the parent, under a warning title and with a stop animation, to confirm ending monitoring.
 * Only Yes runs positiveAction; No uses the builder's default negative button.
 */
package cz.talsator.clones.ui.parent

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import cz.talsator.clones.base.BaseFragment
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.nancybabymonitor.R

/**
 * The action defaults to doing nothing and is held only by this instance.
 */
class EndMonitoringDialog(
    private val positiveAction: () -> Unit = {},
) : BaseFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return CustomDialogBuilder(requireContext())
            .setTitle(R.string.warning_title)
            .setMessage(R.string.monitoring_end_prevent_message)
            .setLottieAnimation(R.raw.stop_monitoring)
            .setPositiveButton(R.string.yes_button_title) {
                positiveAction()
            }
            .setNegativeButtonDefault(R.string.no_button_title)
            .create()
    }
}
