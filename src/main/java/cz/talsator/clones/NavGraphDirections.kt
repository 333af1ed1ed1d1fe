package cz.talsator.clones

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import cz.talsator.annie2.data.ForeignPurchases
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.nancybabymonitor.R

/** Global actions of the main navigation graph. */
class NavGraphDirections private constructor() {
    companion object {
        /** Opens the kick dialog for a child that another device is streaming. */
        fun subjectDeviceAction(subject: Subject, device: String): NavDirections = KickDialogAction(subject, device)

        /**
         * Opens the purchase screen (BillingFragment); each argument goes under the key that
         * BillingFragmentArgs reads at its place.
         */
        fun purchaseAction(
            subs: Array<String>, inapps: Array<String>, inappIntro: Long = -1, subIntro: Long = -1,
            foreign: ForeignPurchases?, introOnly: Boolean = false, restore: Boolean, retryNeeded: Boolean = false,
            isGDPR: Boolean = false, controlGroup: Boolean = false
        ): NavDirections = object : NavDirections {
            override fun getActionId(): Int = R.id.purchase_action
            override fun getArguments() = bundleOf(
                "subs" to subs, "inapps" to inapps, "refreshTime" to inappIntro, "refreshedTrialTime" to subIntro,
                "foreign" to foreign, "disabled" to introOnly, "anonymous" to restore, "cart" to retryNeeded,
                "always_show_logout" to isGDPR, "isNancy" to controlGroup
            )
        }
    }
}
