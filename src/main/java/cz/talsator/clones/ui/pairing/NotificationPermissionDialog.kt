/*
 * Shows the notification-permission prompt as a dialog and passes the parent's answer to the two
 * callbacks given at construction. OK runs positiveAction, while the Cancel button or cancelling
 * the dialog without a button runs negativeAction.
 */
package cz.talsator.clones.ui.pairing

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import cz.talsator.clones.base.BaseFragment
import cz.talsator.clones.base.CustomDialogBuilder
import cz.talsator.nancybabymonitor.R

/**
 * Both callbacks default to doing nothing and are held only by this instance, not in any saved
 * state.
 */
class NotificationPermissionDialog(
    private val positiveAction: () -> Unit = { },
    private val negativeAction: () -> Unit = { },
) : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost its actions, so it closes instead of
        // ignoring the choice.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return CustomDialogBuilder(requireContext())
            .setTitle(R.string.onboarding_title_permissions)
            .setMessage(R.string.onboarding_subtitle_notification)
            .setPositiveButton(android.R.string.ok) {
                positiveAction()
            }
            .setNegativeButton(android.R.string.cancel) {
                negativeAction()
            }
            .create()
    }

    // Cancelling the dialog without pressing a button counts as declining, so the negative action
    // runs here as well.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        negativeAction()
    }
}
