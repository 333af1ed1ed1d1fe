/*
 * Clears the selection, then awaits the view model's name and tag suggestions and navigates to the
 * paid billing action with them.
 */
package cz.talsator.clones.ui.subjects

import androidx.navigation.fragment.findNavController
import cz.talsator.clones.PairingDirectionsHolder
import cz.talsator.nancybabymonitor.R

internal suspend fun SubjectsFragment.openPurchase() {
    // Because this runs first, the selection is gone even if an await below suspends or fails.
    selectionTracker.clearSelection()

    findNavController().navigate(PairingDirectionsHolder.pairingDirections.paidBillingAction(
        viewModel.nameSuggestions.await().toTypedArray(),
        viewModel.tagSuggestions.await().toTypedArray(),
        -1,
        -1,
        viewModel.findForeignPurchases(
            getString(R.string.foreignPurchases)
        ),
        viewModel.isDisabledRemotely(),
        true,
        true,
        false,
        false))
}
