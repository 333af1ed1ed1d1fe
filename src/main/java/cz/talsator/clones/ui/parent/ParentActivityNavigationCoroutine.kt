/*
 * Awaits the view model's remaining-time sync, then navigates with the action from
 * openBillingAction.
 */
package cz.talsator.clones.ui.parent

internal class ParentActivityNavigationCoroutine(private val activity: ParentActivity) {
    suspend operator fun invoke() {
        val viewModel = ParentActivity.viewModelOf(activity)
        viewModel.syncRemainingTime()
        activity.navController.navigate(activity.openBillingAction())
    }
}
