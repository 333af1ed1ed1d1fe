/*
 * Starts the billing flow for the clicked SKU, passing the SKUs of current purchases as the ones
 * to replace. A TRIAL_EXPIRED account passes an empty list. For the lifetime plan, a toast warns
 * first if any acknowledged purchase exists, but the flow still launches.
 */
package cz.talsator.annie2.billing

import cz.talsator.annie2.account.StringIds
import cz.talsator.annie2.rest.annie2.model.AccountState
import cz.talsator.annie2.ui.showToast

internal suspend fun SkuClickListener.updateSkuView() {
    val entitlement = fragment.purchaseManager.userRepository
        .getUser()?.accountState

    // A missing user is not TRIAL_EXPIRED, and a null purchase list becomes empty through orEmpty.
    val skus =
        if (entitlement == AccountState.TRIAL_EXPIRED) emptyList()
        else fragment.purchaseViewModel.purchases.value?.map { it.sku }.orEmpty()

    if (skuDetails.sku == fragment.getString(BillingPlan.LIFETIME.productIdRes)) {
        // tell the user when an acknowledged purchase already exists
        if (fragment.purchaseViewModel.purchases.value
                ?.any { it.isAcknowledged } == true) {
            fragment.context?.showToast(StringIds.PURCHASE_ALREADY_ACKNOWLEDGED)
        }
    }

    fragment.purchaseViewModel.launchBillingFlow(
        activity = fragment.requireActivity(),
        skuDetails,
        oldSkus = skus
    )
}
