// Stand-in for Play Billing 3.x AcknowledgePurchaseParams (see BillingClient.java).
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {

    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            // Unlike the library's, this build accepts a missing purchase token.
            return params;
        }
    }

    private String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
