/*
 * Asks the fragment's view model to check the premium flag.
 */
package cz.talsator.clones.ui.start

internal suspend fun StartFragment.OnViewCreatedCoroutine() {
    viewModel.checkPremiumFlag()
}
