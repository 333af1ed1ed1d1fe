/*
 * Tells the user their subscription is suspended and offers one button that opens the subscription
 * management page through a view intent.
 */
package cz.talsator.annie2.billing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import cz.talsator.annie2.account.R
import cz.talsator.annie2.dialog.BaseDialog

class SuspendedDialog : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // No negative button is passed, and the URL is read from resources only when the button is
        // clicked.
        return createDialog(
                titleRes = R.string.subscription_suspended_title, messageRes = R.string.subscription_suspended_message,
                positiveBtnTextId = R.string.manage_subscription,
                positiveBtnAction = {
                    val url = getString(R.string.billing_subscription_url)
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                })
    }

}
