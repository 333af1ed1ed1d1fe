/*
 * Loads subjects through the view model, passing true as the flag.
 */
package cz.talsator.clones.ui.start

internal suspend fun StartFragment.SetLoadingTrueCoroutine() {
    viewModel.loadSubjects(true)
}
