/*
 * Shows a success dialog with a fixed success title and an okay button, and with the message
 * passed in through navigation arguments. Building the dialog is left to BaseDialog.createDialog.
 */
package cz.talsator.annie2.success

import android.app.Dialog
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import cz.talsator.annie2.account.StringIds
import cz.talsator.annie2.dialog.BaseDialog

class SuccessDialog: BaseDialog() {

    private val args by navArgs<SuccessDialogArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        createDialog(
            titleRes = StringIds.success_title,
            positiveBtnTextId = StringIds.okay,
            message = args.message
        )
}
