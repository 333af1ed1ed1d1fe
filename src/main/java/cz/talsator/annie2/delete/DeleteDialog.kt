/*
 * Shows a delete confirmation dialog. Its message and confirm action come from the fragment
 * arguments that the secondary constructor writes.
 */
package cz.talsator.annie2.delete

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import cz.talsator.annie2.account.R
import cz.talsator.annie2.dialog.BaseDialog

class DeleteDialog() : BaseDialog() {

    private val args by navArgs<DeleteDialogArgs>()

    constructor(
        messageRes: Int? = null,
        positiveAction: () -> Unit = NoOpAction
    ) : this() {
        // The action is put in the Bundle as a Serializable, which is why the NoOp objects
        // implement Serializable.
        arguments = bundleOf(
            MESSAGE_RES to messageRes,
            POSITIVE_ACTION to positiveAction
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val messageRes = if (arguments != null) {
            // A null message stored by the constructor is read back by getInt as 0, and takeIf
            // turns that into null, so no message is shown.
            requireArguments().getInt(MESSAGE_RES).takeIf { it != 0 }
        } else {
            null
        }

        val positiveAction: () -> Unit = if (arguments != null) {
            requireArguments().getSerializable(POSITIVE_ACTION) as () -> Unit
        } else {
            // With no arguments, as when only the no-arg constructor ran, the confirm button does
            // nothing.
            NoOpFallbackAction
        }

        return createDialog(
            titleRes = R.string.delete,
            messageRes = messageRes,
            negativeBtnTextId = R.string.cancel,
            positiveBtnTextId = R.string.delete_confirm,
            positiveBtnAction = positiveAction
        )
    }

    companion object {
        private const val MESSAGE_RES = "message_res"
        private const val POSITIVE_ACTION = "pos_action"
    }
}
