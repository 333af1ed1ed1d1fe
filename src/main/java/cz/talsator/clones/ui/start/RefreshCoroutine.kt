/*
 * Awaits the view model's deferred value, then refreshes it.
 */
package cz.talsator.clones.ui.start

internal suspend fun StartViewModel.RefreshCoroutine() {
    this.restsDeferred
        .await()
        .refresh()
}
