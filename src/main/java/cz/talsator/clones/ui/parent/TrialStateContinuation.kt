package cz.talsator.clones.ui.parent

internal class TrialStateContinuation(private val viewModel: ParentActivityViewModel) {

    suspend fun `get`(): Boolean {
        val trial2 = ParentActivityViewModel.getRemoteConfigHelper(viewModel).getTrial2()
        // A disabled trial returns false without loading the current user.
        if (trial2.disabled) return false
        return ParentActivityViewModel.getTrialAccountStates().contains(ParentActivityViewModel.getUserRepository(viewModel).loadCurrentUser(true)?.accountState)
    }
}
