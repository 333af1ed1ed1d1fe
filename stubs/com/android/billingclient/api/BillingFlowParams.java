// Stand-in for Play Billing 3.x BillingFlowParams (see BillingClient.java).
package com.android.billingclient.api;

public final class BillingFlowParams {

    public static final class ProrationMode {
        public static final int IMMEDIATE_WITH_TIME_PRORATION = 1;
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            params.oldSku = oldSku;
            params.oldPurchaseToken = purchaseToken;
            return this;
        }

        public Builder setReplaceSkusProrationMode(int mode) {
            params.prorationMode = mode;
            return this;
        }

        /**
         * Unlike the library's, this build accepts a missing SkuDetails;
         * PlayStoreStandIn.startFlow then answers ITEM_UNAVAILABLE.
         */
        public BillingFlowParams build() {
            return params;
        }
    }

    private SkuDetails skuDetails;
    private String oldSku;
    private String oldPurchaseToken;
    private int prorationMode;

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getOldSku() {
        return oldSku;
    }

    public String getOldSkuPurchaseToken() {
        return oldPurchaseToken;
    }

    public int getReplaceSkusProrationMode() {
        return prorationMode;
    }
}
