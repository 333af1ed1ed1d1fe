// Stand-in for Play Billing 3.x ConsumeParams (see BillingClient.java).
package com.android.billingclient.api;

public final class ConsumeParams {

    public static final class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Unlike the library's, this build accepts a missing purchase token.
         */
        public ConsumeParams build() {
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
