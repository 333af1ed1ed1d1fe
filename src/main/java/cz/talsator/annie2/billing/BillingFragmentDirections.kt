/*
 * Builds NavDirections that carry only an action id and no arguments, for NavController.navigate.
 */
package cz.talsator.annie2.billing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cz.talsator.annie2.account.R

/** Actions of the purchase screen. */
object BillingFragmentDirections {
    fun actionChangePassword(): NavDirections = ActionOnlyNavDirections(R.id.actionChangePassword)

    fun actionSuspended(): NavDirections = ActionOnlyNavDirections(R.id.actionSuspended)
}
