package cz.talsator.clones.ui.subjects

import androidx.navigation.fragment.findNavController
import cz.talsator.nancybabymonitor.R

/**
 * Clears the selection, then navigates to the purchase screen with name and tag suggestions,
 * foreign purchases and the remote-disabled flag.
 */
internal suspend fun SubjectsFragment.openPurchase() {
    // Selection is cleared before any suspension, so it is gone even if awaiting or navigation
    // below fails.
    getSelectionTrackerOf(this).clearSelection()

    // Both suggestion lists are awaited before navigate is called, so navigation waits for them
    // and an exception from either skips it.
    findNavController().navigate(DevicesCompanionHolder.purchaseAction(
        companion = getViewModelOf(this).getNameSuggestions().await().toTypedArray(),
        categories = getViewModelOf(this).getTagSuggestions().await().toTypedArray(),
        monthEnd = -1,
        yearEnd = -1,
        foreignPurchases = getViewModelOf(this).findForeignPurchases(
            getString(R.string.foreignPurchases)
        ),
        disabled = getViewModelOf(this).isDisabledRemotely(),
        remote = true,
        local = true))
}
