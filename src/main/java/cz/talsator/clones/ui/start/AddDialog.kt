/*
 * Shows the plus-button dialog that offers to add either a child or a device, and each of its
 * three buttons logs its own analytics event. The add-child button navigates to the subject screen
 * with a null argument, and the add-device button follows the main action.
 */
package cz.talsator.clones.ui.start

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import cz.talsator.clones.base.BaseFragment
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.nancybabymonitor.R

class AddDialog : BaseFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return CustomDialogBuilder(requireContext())
            .setTitle(R.string.button_plus_title)
            .setMessage(R.string.button_plus_subtitle)
            .setPositiveButton(R.string.button_add_child) {
                AnalyticsTracker.logEvent("click_plus_add_child")
                findNavController().navigate((StartDirections.actions.toSubjectAction(null)))
            }
            .setNegativeButton(R.string.button_add_device) {
                AnalyticsTracker.logEvent("click_plus_add_device")
                findNavController().navigate((StartDirections.actions.mainAction()))
            }
            .setCloseButtonAction(CancelClickAction.cancelAction)
            .create()
    }

    /**
     * Close handler kept as a function object; the single shared instance in the companion is what
     * setCloseButtonAction receives, and invoking it only logs the cancel event without
     * navigating.
     */
    private class CancelClickAction : () -> Unit {
        override fun invoke() {
            onCancelClicked()
        }

        private fun onCancelClicked() {
            AnalyticsTracker.logEvent("click_plus_cancel")
        }

        companion object {
            val cancelAction = CancelClickAction()
        }
    }
}
