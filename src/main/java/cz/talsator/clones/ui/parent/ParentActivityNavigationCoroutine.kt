package cz.talsator.clones.ui.parent

internal class ParentActivityNavigationCoroutine(private val owner: ParentActivityNavigationListener) {
    suspend operator fun invoke() {
        val activity = owner.owner
        val viewModel = ParentActivity.viewModelOf(activity)
        // Syncs remaining time first, then navigates to the billing screen.
        viewModel.syncRemainingTime()
        owner.owner.getNavController().u(owner.owner.billingScreenAction())
    }
}
