package cz.talsator.annie2.account

import android.app.Dialog
import android.os.Bundle
import cz.talsator.annie2.dialog.BaseDialog
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * Asks for confirmation. Only the positive button starts logout, through the shared user view
 * model.
 */
class LogoutDialog : BaseDialog() {

    private val activityScopeProvider = ActivityScopeProvider(this)
    /**
     * Scoped to the activity, so the dialog and the activity use the same view model.
     */
    private val viewModel by sharedUserViewModel(activityScopeProvider)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        createDialogWithDefaults(
            title = R.string.logout_prompt_title,
            message = R.string.logout_warning,
            positiveText = R.string.yes,
            negativeText = R.string.no,
            positiveAction = {
                // Logout runs outside the dialog's lifecycle and is not cancelled once started
                GlobalScope.launch(NonCancellable, CoroutineStart.ATOMIC) {
                    viewModel.invokeOnLogout()
                }
            }
        )
}
