/*
 * Consumes a Play Billing purchase by its token through the view model's billing client and
 * returns the ConsumeResult unchanged. On an OK response it logs the shared success event and then
 * calls refreshPurchases; on any other code neither happens.
 */
package cz.talsator.annie2.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.consumePurchase
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

private const val BILLING_ANALYTICS_CONSUMED_EVENT = "purchase_successful"

suspend fun BillingViewModel.consumeAsync(purchase: Purchase): ConsumeResult {
    Timber.d("consumeAsync called for purchase ${purchase.sku}")

    val consumeParams = ConsumeParams.newBuilder()
        .setPurchaseToken(purchase.purchaseToken).build()
    // Consume purchase on Google servers
    return billingClient.consumePurchase(consumeParams).also {
        if (it.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Firebase.analytics.logEvent(BILLING_ANALYTICS_CONSUMED_EVENT, null)
            // Runs only after an OK result, so a refresh never follows a failed consume.
            refreshPurchases()
        }
    }
}
