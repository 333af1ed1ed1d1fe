// Stand-in for the Play store behind BillingClient (see BillingClient.java): a catalogue of products
// and the purchases made in this process. It starts unpaid: a product asked for that no test added
// (addProduct) is offered with placeholder details, and only a test's own call completes a purchase
// flow the app opened (approvePendingPurchase).
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayStoreStandIn {
    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static BillingFlowParams pendingFlow;
    private static PurchasesUpdatedListener pendingListener;

    private PlayStoreStandIn() {
    }

    /** Offers a product; priceMicros e.g. 4990000 for 4.99. */
    public static synchronized void addProduct(String sku, String type, long priceMicros, String currency, String title, String subscriptionPeriod, String freeTrialPeriod) {
        try {
            // Unlike the store's price, which is formatted for the locale with a currency symbol,
            // this one reads e.g. "4.99 USD" for 4990000 micros and USD.
            JSONObject json = new JSONObject()
                    .put("productId", sku).put("type", type).put("title", title)
                    .put("price", String.format(java.util.Locale.ROOT, "%.2f %s", priceMicros / 1e6, currency))
                    .put("price_amount_micros", priceMicros).put("price_currency_code", currency);
            if (subscriptionPeriod != null) json.put("subscriptionPeriod", subscriptionPeriod);
            if (freeTrialPeriod != null) json.put("freeTrialPeriod", freeTrialPeriod);
            catalogue.put(sku, new SkuDetails(json.toString()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Details of a product no test added: its id as title, a placeholder price, a month as a subscription's period. */
    private static SkuDetails placeholder(String sku, String type) {
        try {
            JSONObject json = new JSONObject()
                    .put("productId", sku).put("type", type).put("title", sku)
                    .put("price", "-.--").put("price_amount_micros", 0).put("price_currency_code", "USD");
            if (BillingClient.SkuType.SUBS.equals(type)) json.put("subscriptionPeriod", "P1M");
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The SKU of the purchase flow the app opened and nobody finished yet, or null. */
    public static synchronized String pendingSku() {
        return pendingFlow == null ? null : pendingFlow.getSkuDetails().getSku();
    }

    /** Completes the open purchase flow as a paying user would; the app hears of it as from the store. */
    public static synchronized Purchase approvePendingPurchase() {
        if (pendingFlow == null) throw new IllegalStateException("no purchase flow is open");
        SkuDetails sku = pendingFlow.getSkuDetails();
        if (pendingFlow.getOldSku() != null) {
            purchases.removeIf(p -> p.getSku().equals(pendingFlow.getOldSku()));
        }
        Purchase purchase;
        try {
            purchase = new Purchase(new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID())
                    .put("productId", sku.getSku()).put("type", sku.getType())
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0).put("acknowledged", false).toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Unlike the store, which refunds a purchase left unacknowledged for three days, this
        // keeps it until consume, reset or a replacing purchase removes it.
        purchases.add(purchase);
        List<Purchase> updated = new ArrayList<>();
        updated.add(purchase);
        finish(new BillingResult(BillingClient.BillingResponseCode.OK, ""), updated);
        return purchase;
    }

    /** Closes the open purchase flow as a user pressing back would. */
    public static synchronized void cancelPendingPurchase() {
        if (pendingFlow == null) throw new IllegalStateException("no purchase flow is open");
        finish(new BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, "cancelled"), null);
    }

    /** Forgets products, purchases and any open flow. */
    public static synchronized void reset() {
        catalogue.clear();
        purchases.clear();
        pendingFlow = null;
        pendingListener = null;
    }

    private static void finish(BillingResult result, List<Purchase> updated) {
        PurchasesUpdatedListener listener = pendingListener;
        pendingFlow = null;
        pendingListener = null;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(result, updated));
        }
    }

    static synchronized void forget(PurchasesUpdatedListener listener) {
        if (pendingListener == listener) pendingListener = null;
    }

    static synchronized List<Purchase> owned(String type) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase p : purchases) if (type.equals(p.getType())) result.add(p);
        return result;
    }

    static synchronized BillingResult startFlow(BillingFlowParams params, PurchasesUpdatedListener listener) {
        SkuDetails sku = params.getSkuDetails();
        if (sku == null || !catalogue.containsKey(sku.getSku())) {
            return new BillingResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "unknown product");
        }
        for (Purchase p : purchases) {
            if (p.getSku().equals(sku.getSku())) {
                return new BillingResult(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "already owned");
            }
        }
        pendingFlow = params;
        pendingListener = listener;
        return new BillingResult(BillingClient.BillingResponseCode.OK, "");
    }

    static synchronized BillingResult acknowledge(String token) {
        for (int i = 0; i < purchases.size(); i++) {
            Purchase p = purchases.get(i);
            if (p.getPurchaseToken().equals(token)) {
                purchases.set(i, p.acknowledged());
                return new BillingResult(BillingClient.BillingResponseCode.OK, "");
            }
        }
        return new BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "not owned");
    }

    static synchronized BillingResult consume(String token) {
        boolean removed = purchases.removeIf(p -> p.getPurchaseToken().equals(token));
        return new BillingResult(removed ? BillingClient.BillingResponseCode.OK : BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "");
    }

    static synchronized List<SkuDetails> details(List<String> skus, String type) {
        List<SkuDetails> result = new ArrayList<>();
        for (String sku : skus) {
            if (!catalogue.containsKey(sku)) {
                // Unlike the store, which leaves out products it does not sell, this invents a
                // placeholder and keeps it in the catalogue, so startFlow afterwards also accepts
                // a purchase of that SKU.
                catalogue.put(sku, placeholder(sku, type));
            }
            SkuDetails d = catalogue.get(sku);
            if (d != null && d.getType().equals(type)) result.add(d);
        }
        return result;
    }
}
