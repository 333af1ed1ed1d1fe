/*
 * Registers an anonymous user through the fragment's view model; on success it logs an analytics
 * event and navigates to the free-user destination.
 */
package cz.talsator.clones.ui.pairing

import androidx.navigation.fragment.NavHostFragment
import cz.talsator.clones.helpers.AnalyticsTracker

class ContinueFreeUserContinuation(private val fragment: PairingFragment) {
    suspend fun invokeSuspend() {
        val viewModel = fragment.peekViewModel()

        when (viewModel.registerAnonymousUser()) {
            true -> {
                AnalyticsTracker.logEvent("continue_free_user")

                NavHostFragment.findNavController(fragment).navigate(
                    PairingFragmentDirections.continueFreeUser()
                )
            }
            // On failure, nothing is logged and the pairing screen stays shown.
            false -> {
                // stay
            }
        }
    }
}
