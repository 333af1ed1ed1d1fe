/*
 * Shows the monitor message and toolbar on every destination except the billing fragment, where
 * both are hidden, so the billing screen takes the whole window.
 */
package cz.talsator.clones.ui.parent

import androidx.navigation.NavDestination
import cz.talsator.clones.support.setToolbarVisible
import cz.talsator.nancybabymonitor.R

internal class CartListenerContinuation(private val activity: ParentActivity, private val destination: NavDestination) {

    suspend operator fun invoke() {
        when (destination.id) {
            R.id.billing_fragment -> {
                activity.toggleMonitorMessageVisibility(false)
                activity.setToolbarVisible(false)
            }
            else -> {
                activity.toggleMonitorMessageVisibility(true)
                activity.setToolbarVisible(true)
            }
        }
    }
}
