// Stand-in for billing-ktx 3.x (see BillingClient.java): the suspend forms of the client's calls.
package com.android.billingclient.api

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    if (!isReady) SkuDetailsResult(BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null)
    else SkuDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK, ""), skuDetails(params.skusList, params.skuType))

/**
 * Unlike the library's, this and consumePurchase never answer SERVICE_DISCONNECTED, connected or
 * not.
 */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    acknowledge(params.purchaseToken)

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(consume(params.purchaseToken), params.purchaseToken)
