/*
 * Looks up whether the user is on trial and stores the result in the view model's trialStateValue.
 */
package cz.talsator.clones.ui.feedback

internal class FeedbackViewModelLoader(
    private val viewModel: FeedbackViewModel,
) {

    suspend fun load() {
        viewModel.trialStateValue.value = viewModel.isTrialUser()
    }
}
