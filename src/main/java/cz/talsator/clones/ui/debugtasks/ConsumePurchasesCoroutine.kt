/*
 * Consumes each purchase the billing view model currently holds, one at a time, with a toast for
 * each success and one fallback message if none succeeded.
 */
package cz.talsator.clones.ui.debugtasks

import com.android.billingclient.api.BillingClient.BillingResponseCode
import cz.talsator.annie2.billing.BillingViewModel
import cz.talsator.annie2.ui.showToastMessage

internal class ConsumePurchasesCoroutine(
    private val billingViewModel: BillingViewModel,
    private val debugActivity: DebugMenuActivity
) {

    suspend fun run() {
        // A null purchase list counts as empty, so the loop is skipped and the fallback toast
        // shows.
        val purchases = billingViewModel.purchases.value.orEmpty()

        var isConsumed = false
        for (item in purchases) {
            val result = billingViewModel.consumePurchase(item).await()

            if (result.billingResult.responseCode == BillingResponseCode.OK) {
                showToastMessage(debugActivity, "Consumed ${item.sku}")
                isConsumed = true
            }
        }
        if (!isConsumed) {
            showToastMessage(debugActivity, "Nothing consumed, try again later.")
        }
    }
}
