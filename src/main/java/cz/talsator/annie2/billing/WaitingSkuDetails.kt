package cz.talsator.annie2.billing

import com.android.billingclient.api.SkuDetails
import cz.talsator.annie2.account.binding.CardSkuBinding

/**
 * A trial card and the product details it was made from, waiting for the store's current price.
 */
class WaitingSkuDetails(val skuDetails: SkuDetails, val card: CardSkuBinding)
