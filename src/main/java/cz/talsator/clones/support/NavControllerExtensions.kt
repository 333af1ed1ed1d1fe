package cz.talsator.clones.support

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates only when a current destination exists and it knows the directions' action id.
 * Otherwise the call is silently ignored instead of reaching navigate().
 */
fun NavController.navigateSafe(destination: NavDirections) {
    if (currentDestination?.getAction(destination.actionId) != null) navigate(destination)
}
