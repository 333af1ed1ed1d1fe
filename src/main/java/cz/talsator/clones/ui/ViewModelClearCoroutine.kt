/*
 * Delegates view model clearing to its callSuperRefresh method.
 */
package cz.talsator.clones.ui

internal suspend fun ViewModelClearCoroutine(viewModel: TrialViewModel) {
	viewModel.callSuperRefresh()
}
