/*
 * Sends each purchase to the fragment's subscription or in-app handler, chosen by its SKU, then
 * signals the observer's channel once the whole list has been handled.
 */
package cz.talsator.annie2.billing

import com.android.billingclient.api.Purchase
import cz.talsator.annie2.logging.Logger

class PurchaseProcessor(private val observer: PurchasesObserver, private val purchases: List<Purchase>) {
    suspend fun process() {
        for (purchase in purchases) {
            Logger.debug("Purchase: $purchase, sku = ${purchase.sku}")
            val skuId = purchase.sku
            val hasFlag = BillingPlan.Companion.hasFlag(skuId, observer.processor.fragment.resources)
            // A SKU counts as a subscription if it is in args.subs or BillingPlan flags it. This
            // is checked first, so a SKU in both lists goes to handleSubsPurchase.
            if (skuId in observer.processor.fragment.args.subs || hasFlag) {
                observer.processor.fragment.handleSubsPurchase(purchase)
            } else if (skuId in observer.processor.fragment.args.inapps) {
                observer.processor.fragment.handleInAppPurchase(purchase)
            } else {
                Logger.warning("Unknown purchase ${purchase.sku}")
            }
        }

        observer.channel.offer(Unit)
    }
}
