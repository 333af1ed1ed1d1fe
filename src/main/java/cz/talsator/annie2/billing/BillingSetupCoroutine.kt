package cz.talsator.annie2.billing

import com.android.billingclient.api.BillingClient

class BillingSetupCoroutine(private val listener: BillingSetupListener) {
    suspend fun run() {
        // Both subscription lists use the SUBS type, but each list has its own callback. The
        // sorted callback handles subsSkus, and the plain list callback handles lowSubSkus.
        listener.viewModel.querySkuDetails(
            listener.viewModel.subsSkus,
            BillingClient.SkuType.SUBS,
            SortedSkusCallback(this)
        )

        listener.viewModel.querySkuDetails(
            listener.viewModel.lowSubSkus,
            BillingClient.SkuType.SUBS,
            SortedSkuListCallback(this)
        )

        listener.viewModel.querySkuDetails(
            listener.viewModel.inAppSkus,
            BillingClient.SkuType.INAPP,
            SkuListCallback(this)
        )
    }
}
