/*
 * Acknowledges a Play Billing purchase by its token through the view model's billing client,
 * suspending until the result arrives. It logs a success analytics event only when the response
 * code is OK, and returns the result unchanged so callers can handle failures.
 */
package cz.talsator.annie2.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

/**
 * Same event name as the consume path, so acknowledged and consumed purchases land in one
 * analytics count.
 */
private const val BILLING_ANALYTICS_CONSUMED_EVENT = "purchase_successful"

suspend fun BillingViewModel.acknowledgeAsync(purchase: Purchase): BillingResult {
    Timber.d("acknowledgeAsync called for purchase ${purchase.sku}")

    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(purchase.purchaseToken).build()
    // Ack purchase on Google servers
    return billingClient.acknowledgePurchase(
        acknowledgePurchaseParams
    ).also {
        if (it.responseCode == BillingClient.BillingResponseCode.OK)
            Firebase.analytics.logEvent(BILLING_ANALYTICS_CONSUMED_EVENT, null)
    }
}
