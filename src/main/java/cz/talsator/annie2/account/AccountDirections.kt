package cz.talsator.annie2.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AccountDirections private constructor() {
    companion object {
        /** Opens the logout confirmation from the account menu. */
        fun actionToPurchase(): NavDirections = ActionOnlyNavDirections(R.id.action_to_purchase)
    }
}
