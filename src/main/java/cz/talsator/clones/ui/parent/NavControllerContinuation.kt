/*
 * Shows the monitor message exactly when the grid is on top.
 */
package cz.talsator.clones.ui.parent

internal class NavControllerContinuation(private val activity: ParentActivity) {

    suspend operator fun invoke() = activity.toggleMonitorMessageVisibility(activity.isGridOnTop())
}
