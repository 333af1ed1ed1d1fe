/*
 * Wraps a Play Billing client for the purchase screens. It loads product details for three lists
 * of product ids, keeps the owned purchases, and starts, acknowledges or consumes purchases. As
 * the client's listener it answers purchase changes by querying all owned in-app and subscription
 * purchases again and publishing them. Lookups such as findMatchingSku read whatever the detail
 * fields hold when they are called. The connection opens in init and closes in onCleared.
 */
package cz.talsator.annie2.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.core.content.edit
import android.preference.PreferenceManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.querySkuDetails
import cz.talsator.annie2.data.ForeignPurchase
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import net.time4j.android.ApplicationStarter
import org.json.JSONException
import timber.log.Timber

class BillingViewModel(
        app: Application, internal val subs: List<String>,
        internal val inapps: List<String>,
        internal val lowSubs: List<String>
) : AndroidViewModel(app), PurchasesUpdatedListener {

    internal val _subDetails = MutableLiveData<List<SkuDetails>>()
    val subDetails: LiveData<List<SkuDetails>> = _subDetails

    internal val _inAppDetails = MutableLiveData<List<SkuDetails>>()
    val inAppDetails: LiveData<List<SkuDetails>> = _inAppDetails

    internal val _lowSubDetails = MutableLiveData<List<SkuDetails>>()
    val lowSubDetails: LiveData<List<SkuDetails>> = _lowSubDetails

    private val _purchases = MutableLiveData<List<Purchase>>()
    val purchases: LiveData<List<Purchase>> = _purchases

    /**
     * Built with this view model as its listener, so onPurchasesUpdated receives the result of
     * every flow it launches.
     */
    internal val billingClient = BillingClient.newBuilder(app)
            .setListener(this)
            .enablePendingPurchases()
            .build()

    /**
     * The connection starts at once and BillingSetupListener receives its result; time4j's Android
     * starter is initialized with the same application.
     */
    init {
        billingClient.startConnection(BillingSetupListener(this))
        ApplicationStarter.initialize(app)
    }

    /**
     * Merges the three detail lists, treating any not yet loaded as empty; the set drops entries
     * that appear in more than one list.
     */
    private fun allSkuDetails(): Set<SkuDetails> {
        val list1 = _subDetails.value
        val list2 = _lowSubDetails.value
        val list3 = _inAppDetails.value
        return (list1.orEmpty() + list2.orEmpty() + list3.orEmpty()).toSet()
    }

    internal suspend fun querySkuDetails(
            skuList: List<String>,
            skuType: String,
            callback: (List<SkuDetails>) -> Unit
    ) {
        val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(skuType)
                .build()
        val o = billingClient.querySkuDetails(params)
        // Any code other than 0 (OK) is only logged and the callback is skipped. A successful
        // query with a null list is skipped too, so the callback only ever gets a real list,
        // possibly empty.
        if (o.billingResult.responseCode != 0) {
            val billingResult = o.billingResult
            Timber.w("Query failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
        } else {
            o.skuDetailsList?.let {
                Timber.d("Sku details: $it")
                callback(it)
            }
        }
    }

    fun launchBillingFlow(activity: Activity, sku: SkuDetails, oldSkus: Iterable<String>) {
        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(sku)
        // Re-queries purchases first. refreshPurchases always leaves a non-null list, so the !!
        // below holds; because that refresh uses setValue, this must run on the main thread.
        refreshPurchases()
        if (sku.type == BillingClient.SkuType.SUBS) {
            // For a subscription, the first owned purchase whose id is in oldSkus is replaced,
            // taking effect at once with its unused time credited. With no match, or for an in-app
            // product, a plain purchase is launched.
            val oldSub = purchases.value!!.firstOrNull { purchase ->
                oldSkus.contains(purchase.sku)
            }
            oldSub?.let {
                flowParams.setOldSku(it.sku, it.purchaseToken)
                flowParams.setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
            }
        }
        billingClient.launchBillingFlow(activity, flowParams.build())
    }

    /**
     * Reloads in-app and subscription purchases and publishes them when they changed
     */
    fun refreshPurchases() {
        Timber.d("refresh() called")
        // Folds in-app results and then subscription results into one list. A type whose query
        // fails adds nothing, so the published list can hold just the other type.
        arrayOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)
                .fold(mutableListOf<Purchase>()) { list, skuType ->
                    val purchasesResult = billingClient.queryPurchases(skuType)
                    val purchasesList = if (purchasesResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        Timber.w("Query $skuType failed: ${purchasesResult.responseCode}")
                        emptyList()
                    } else {
                        Timber.d("purchasesList = ${purchasesResult.purchasesList}")
                        purchasesResult.purchasesList ?: emptyList()
                    }
                    list.addAll(purchasesList)
                    list
                }.also {
                    Timber.d("refresh $it")
                    // Observers are notified only when the content differs; the first call always
                    // publishes, because the initial value is null.
                    if (_purchases.value != it) {
                        _purchases.value = it
                    }
                }
    }

    /**
     * Refreshes purchases after a successful purchase update
     */
    override fun onPurchasesUpdated(
            billingResult: BillingResult,
            purchases: List<Purchase>?
    ) {
        // The purchases passed in are not used: on OK everything is queried again through
        // refreshPurchases. Cancelled and already-owned results are only logged.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Timber.d("onPurchasesUpdated\t$purchases")
                refreshPurchases()
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.d("User canceled")
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.d("Already owned")
            }
            else -> {
                Timber.w("Unhandled response ${billingResult.responseCode} ${billingResult.debugMessage}")
            }
        }
    }

    override fun onCleared() {
        billingClient.endConnection()
        super.onCleared()
    }

    /**
     * Runs in viewModelScope, so the Deferred is cancelled if the view model is cleared before the
     * store answers.
     */
    fun acknowledgePurchase(purchase: Purchase): Deferred<BillingResult> = viewModelScope.async {
        val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        billingClient.acknowledgePurchase(params)
    }

    fun consumePurchase(purchase: Purchase): Deferred<ConsumeResult> = viewModelScope.async {
        val params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        billingClient.consumePurchase(params)
    }

    /**
     * Takes the first entry in the in-app-then-subscription order built by refreshPurchases; null
     * when nothing is loaded or owned.
     */
    fun getFirstPurchaseSku(): String? {
        return purchases.value?.firstOrNull()?.sku
    }

    /**
     * Falls back to placeholder details built from the purchase period when no loaded details match
     */
    @Throws(JSONException::class)
    fun findMatchingSku(foreignPurchase: ForeignPurchase): SkuDetails {
        // Searches all loaded details by product id. The fallback parses a JSON literal where
        // productId and type are fixed words and only subscriptionPeriod comes from the purchase,
        // which is where a JSONException can come from.
        return allSkuDetails().firstOrNull { sku ->
            sku.sku == foreignPurchase.id
        } ?: SkuDetails("{subscriptionPeriod:${foreignPurchase.period},productId:sku,type:type}")
    }

    fun isSubSku(foreignPurchase: ForeignPurchase): Boolean {
        // Only the subs ids are checked, so ids listed only in lowSubs or inapps give false.
        return subs.contains(foreignPurchase.id)
    }

    fun findLowSubDetails(oldSku: String): SkuDetails? {
        // The lookup id is the old id plus "_low", so "monthly" gives "monthly_low", and it is
        // searched among the in-app details. The result is null when those details are not loaded
        // or none match.
        val lowSubSku = "${oldSku}_low"
        return _inAppDetails.value?.firstOrNull { skuDetails ->
            skuDetails.sku == lowSubSku
        }
    }

    /**
     * The purchase screen's start-monitoring shortcut was taken: kept in the default preferences
     * ("first_shortcut_completed").
     */
    fun markFirstShortcutCompleted() {
        PreferenceManager.getDefaultSharedPreferences(getApplication()).edit {
            putBoolean("first_shortcut_completed", true)
        }
    }

    /**
     * Asks the store again for the price of a trial card's product and shows it on the card; a
     * failed query leaves the price the card was made with.
     */
    suspend fun changePrices(waiting: WaitingSkuDetails) {
        // The callback runs inside querySkuDetails on the calling coroutine, so the caller's
        // context decides which thread touches the card's view.
        querySkuDetails(listOf(waiting.skuDetails.sku), waiting.skuDetails.type) { details ->
            details.firstOrNull()?.let { waiting.card.price.text = it.price }
        }
    }

}
