/*
 * Groups purchases by platform and answers lookups by purchase id. asMap lazily builds and caches
 * an insertion-ordered map from the nullable sets, reading null as empty. The lookups flatten that
 * map into purchase-to-platform pairs and return the first pair whose id matches, or null.
 */
package cz.talsator.annie2.data

import android.os.Parcelable
import androidx.annotation.Keep
import cz.talsator.annie2.rest.annie2.model.PurchasePlatform
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ForeignPurchases(
    val ios: Set<ForeignPurchase>?,
    val web: Set<ForeignPurchase>?,
    val android: Set<ForeignPurchase>?,
    val paypal: Set<ForeignPurchase>?
) : Parcelable {

    // built on the first call of asMap()
    @IgnoredOnParcel
    private lateinit var map: Map<PurchasePlatform, Set<ForeignPurchase>>

    internal fun asMap(): Map<PurchasePlatform, Set<ForeignPurchase>> {
        // The cached map is not parceled, so a restored instance rebuilds it on its first call.
        if (!::map.isInitialized) {
            map = LinkedHashMap<PurchasePlatform, Set<ForeignPurchase>>().apply {
                put(PurchasePlatform.PLATFORM_IOS, ios ?: emptySet())
                put(PurchasePlatform.PLATFORM_ANDROID, android ?: emptySet())
                put(PurchasePlatform.PLATFORM_PAYPAL, paypal ?: emptySet())
            }
        }
        return map
    }

    private fun flatMap() =
        asMap().flatMap { category -> category.value.map { it to category.key } }

    /**
     * With duplicate ids, the match that comes first in iOS, Android, PayPal order wins.
     */
    internal fun findPurchase(id: String) =
        flatMap().find { (purchase, _) -> purchase.id == id }?.first

    internal fun getPlatform(id: String) =
        flatMap().find { (purchase, _) -> purchase.id == id }?.second

    internal fun getPlatform(purchase: ForeignPurchase) = getPlatform(purchase.id)
}
