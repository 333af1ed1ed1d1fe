/*
 * Returns false while trial2 is disabled; otherwise returns whether the user's account state
 * appears in TRIAL_STATES.
 */
package cz.talsator.clones.ui.parent

internal class TrialStateContinuation(private val viewModel: ParentActivityViewModel) {

    suspend fun `get`(): Boolean {
        val trial2 = viewModel.remoteConfigHelper.getTrial2()
        if (trial2.disabled) return false
        return ParentActivityViewModel.TRIAL_STATES.contains(viewModel.userRepository.getUser(true)?.accountState)
    }
}
