/*
 * Delegates to ChildViewModel.enablePreferencesFlag to enable the tutorial.
 */
package cz.talsator.clones.ui.child

internal suspend fun enableTutorial(viewModel: ChildViewModel) {
    viewModel.enablePreferencesFlag()
}
