/*
 * Shows a delete dialog that also passes three fixed code strings to the base class. Its inputs
 * come from the navigation arguments when they can be read, and otherwise from the Bundle keys set
 * by the secondary constructor.
 */
package cz.talsator.annie2.delete

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import cz.talsator.annie2.account.R
import cz.talsator.annie2.dialog.BaseDialog
import cz.talsator.annie2.logging.Logger
import java.lang.reflect.InvocationTargetException

class DeleteVerifyDialog() : BaseDialog() {

    private val args by navArgs<DeleteDialogArgs>()

    constructor(
        messageRes: Int? = null,
        positiveAction: () -> Unit = NoOpVerifyAction
    ) : this() {
        arguments = bundleOf(
            MESSAGE_RES to messageRes,
            POSITIVE_ACTION to positiveAction
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var messageRes: Int?
        var positiveAction: () -> Unit
        var errorMessage: String?

        // Falls back to the bundle arguments when the navigation arguments can't be read
        try {
            // navArgs builds the args by reflection, so a required argument missing from the
            // Bundle shows up as InvocationTargetException; no Bundle at all, as
            // IllegalStateException.
            errorMessage = args.errorMessage
            // When the navigation arguments are read, only errorMessage is used from them, the
            // message stays null and confirming does nothing.
            positiveAction = NoOpVerifyFallbackAction
            messageRes = null
        } catch (e: Exception) {
            // Only the two exception types that navArgs is expected to raise lead to the fallback,
            // and any other exception propagates.
            if (e !is InvocationTargetException && e !is IllegalStateException) throw e
            Logger.m(e)
            messageRes = if (arguments != null) {
                // As in DeleteDialog, a value of 0 from getInt means no message.
                requireArguments().getInt(MESSAGE_RES).takeIf { it != 0 }
            } else {
                null
            }

            positiveAction = if (arguments != null) {
                requireArguments().getSerializable(POSITIVE_ACTION) as () -> Unit
            } else {
                NoOpVerifyFallbackAction
            }
            // A dialog built from the Bundle has no error message.
            errorMessage = null
        }

        // The three code strings are constants here and are handed to the base class unchanged.
        return createDialogWithDefaults(
            title = R.string.delete,
            message = messageRes,
            errorMessage = errorMessage,
            code1 = "4",
            code2 = "3",
            code3 = "6",
            positiveAction = positiveAction
        )
    }

    companion object {
        private const val MESSAGE_RES = "message_res"
        private const val POSITIVE_ACTION = "pos_action"
    }
}
