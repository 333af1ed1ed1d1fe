package cz.talsator.annie2.account

import android.app.Dialog
import android.os.Bundle
import cz.talsator.annie2.dialog.BaseDialog
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Asks for confirmation. Only the positive button starts logout, through the shared user view
 * model.
 */
class LogoutDialog : BaseDialog() {

    /**
     * Scoped to the activity, so the dialog and the activity use the same view model.
     */
    internal val viewModel: PasswordViewModel by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        createDialog(
            titleRes = R.string.logout_prompt_title,
            messageRes = R.string.logout_warning,
            positiveBtnTextId = R.string.yes,
            negativeBtnTextId = R.string.no,
            positiveBtnAction = {
                // Resolved here, while the dialog is still attached: the button dismisses it at once.
                viewModel
                // Logout runs outside the dialog's lifecycle and is not cancelled once started
                GlobalScope.launch(NonCancellable, CoroutineStart.ATOMIC) {
                    LogoutAction(this@LogoutDialog)()
                }
            }
        )
}
