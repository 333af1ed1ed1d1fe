/*
 * Reads the "subscriptions" string list from the view model's remote config.
 */
package cz.talsator.clones.ui.parent

internal class SubscriptionsContinuation(private val viewModel: ParentActivityViewModel) {

    suspend fun `get`() = viewModel.remoteConfig.getStringList("subscriptions")
}
