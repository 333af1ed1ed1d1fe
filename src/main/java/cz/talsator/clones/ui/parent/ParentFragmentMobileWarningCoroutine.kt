/*
 * Turns monitoring off on the view model of the fragment reached through four owner links.
 */
package cz.talsator.clones.ui.parent

internal class ParentFragmentMobileWarningCoroutine(private val owner: LaunchViewLifecycleLambda) {
    suspend operator fun invoke() {
        val viewModel = ParentFragment.viewModelOf(owner.owner.owner.owner)
        viewModel.setMonitoringEnabled(false)
    }
}
