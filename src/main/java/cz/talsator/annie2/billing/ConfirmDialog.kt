package cz.talsator.annie2.billing

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import cz.talsator.annie2.account.R
import cz.talsator.annie2.dialog.BaseDialog

/**
 * The action is held only by this instance and defaults to doing nothing. Only the positive button
 * runs it.
 */
class ConfirmDialog(private var positiveAction: () -> Unit = {}) : BaseDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost its action, so it closes instead of
        // offering a yes that does nothing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return createDialog(titleRes = R.string.billing_confirm_title, messageRes = R.string.billing_confirm_message,
                animationRes = R.drawable.billing_confirm_icon,
                positiveBtnTextId = R.string.billing_confirm_positive,
                negativeBtnTextId = R.string.billing_confirm_negative,
                positiveBtnAction = {
                    positiveAction()
                })
    }

}
