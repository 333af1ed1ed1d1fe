package cz.talsator.annie2.account

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Reports the logout event and then logs the user out through the dialog's view model.
 */
class LogoutAction(private val logoutDialog: LogoutDialog) {

    /**
     * The event is logged first, so it is recorded even if the logout suspends or fails.
     */
    suspend operator fun invoke() {
        Firebase.analytics.logEvent("log_out", null)
        logoutDialog.viewModel.loadRecord()
    }

}
