/*
 * Asks the view model for the details of three product lists and posts each result to its own
 * LiveData. Regular and low-price subscriptions are sorted by price in micros, cheapest first, and
 * in-app products keep the order they were returned in.
 */
package cz.talsator.annie2.billing

import com.android.billingclient.api.BillingClient

class BillingSetupCoroutine(private val listener: BillingSetupListener) {
    suspend fun run() {
        listener.viewModel.querySkuDetails(
            listener.viewModel.subs,
            BillingClient.SkuType.SUBS
        ) { listener.viewModel._subDetails.postValue(it.sortedBy { details -> details.priceAmountMicros }) }

        listener.viewModel.querySkuDetails(
            listener.viewModel.lowSubs,
            BillingClient.SkuType.SUBS
        ) { listener.viewModel._lowSubDetails.postValue(it.sortedBy { details -> details.priceAmountMicros }) }

        listener.viewModel.querySkuDetails(
            listener.viewModel.inapps,
            BillingClient.SkuType.INAPP
        ) { listener.viewModel._inAppDetails.postValue(it) }
    }
}
