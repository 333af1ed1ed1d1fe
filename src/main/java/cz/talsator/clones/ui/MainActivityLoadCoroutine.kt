/*
 * Suspends until the activity's view model finishes its load call.
 */
package cz.talsator.clones.ui

internal suspend fun MainActivityLoadCoroutine(f: MainActivityOnCreateLambdaF) {
	f.activity.viewModel.load()
}
