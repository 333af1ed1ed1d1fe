/*
 * Shows the best-offer prompt through BaseDialog's createDialog, with caller-supplied callbacks
 * for the two buttons and a Firebase Analytics event for yes, no and dismissal. Both callbacks
 * default to no-op objects, so the dialog can be built with no arguments.
 */
package cz.talsator.annie2.billing

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import cz.talsator.annie2.account.R
import cz.talsator.annie2.dialog.BaseDialog

class BestOfferDialog(
    private var positiveAction: () -> Unit = NoOpPositiveAction,
    private var negativeAction: () -> Unit = NoOpNegativeAction
) : BaseDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // The positive callback runs before its event is logged, but the negative event is logged
        // before its callback. Dismissal runs no caller callback and only logs the cancel event.
        return createDialog(
            R.string.best_offer_title,
            R.string.best_offer_message,
            R.drawable.best_offer_icon,
            R.string.best_offer_positive,
            R.string.best_offer_negative,
            positiveBtnAction = {
                positiveAction()
                Firebase.analytics.logEvent("best_offer_dialog_yes", null)
            },
            negativeBtnAction = {
                Firebase.analytics.logEvent("best_offer_dialog_no", null)
                negativeAction()
            },
            dismissAction = CancelAnalyticsAction
        )
    }

    private object NoOpNegativeAction : () -> Unit {
        override fun invoke() { }
    }

    private object NoOpPositiveAction : () -> Unit {
        override fun invoke() { }
    }

    private object CancelAnalyticsAction : () -> Unit {
        override fun invoke() {
            Firebase.analytics.logEvent("best_offer_dialog_cancel", null)
        }
    }
}
