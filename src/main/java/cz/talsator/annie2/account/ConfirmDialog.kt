/*
 * Yes/no confirmation dialog that runs a caller-supplied action when yes is pressed. The message
 * resource travels in the fragment arguments.
 */
package cz.talsator.annie2.account

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import cz.talsator.annie2.dialog.BaseDialog

class ConfirmDialog() : BaseDialog() {

    /**
     * Defaults to doing nothing. Only the secondary constructor sets it, and it is not saved with
     * the instance state.
     */
    private var positiveAction: () -> Unit = {}

    constructor(
        @StringRes
        messageRes: Int,
        positiveAction: () -> Unit
    ) : this() {
        // Stored in the arguments so the message survives recreation through the no-argument
        // constructor.
        arguments = bundleOf("message_res" to messageRes)
        this.positiveAction = positiveAction
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost its action, so it closes instead of
        // offering a yes that does nothing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
        createDialog(
            titleRes = R.string.confirm_prompt_title,
            messageRes = requireArguments().getInt("message_res"),
            positiveBtnTextId = R.string.yes,
            negativeBtnTextId = R.string.no,
            positiveBtnAction = { positiveAction() }
        )
}
