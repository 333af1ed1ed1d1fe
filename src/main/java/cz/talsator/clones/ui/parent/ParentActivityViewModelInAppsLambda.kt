/*
 * Reads the "inapps" string list from the view model's remote config.
 */
package cz.talsator.clones.ui.parent

internal class ParentActivityViewModelInAppsLambda(private val viewModel: ParentActivityViewModel) {
    suspend fun invokeSuspend(): List<String> {
        return viewModel.remoteConfig.getStringList("inapps")
    }
}
