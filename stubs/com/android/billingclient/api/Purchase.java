// Stand-in for Google Play Billing (see BillingClient): a purchase the stand-in store made. The store
// has no signing key, so its purchases carry no signature.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.List;

public class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final String accountId;
    boolean acknowledged;

    Purchase(String sku, String purchaseToken, String accountId) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.accountId = accountId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOriginalJson() {
        return "{\"productId\":" + JSONObject.quote(sku) + ",\"purchaseToken\":" + JSONObject.quote(purchaseToken)
                + ",\"obfuscatedAccountId\":" + JSONObject.quote(accountId) + "}";
    }

    public String getSignature() {
        return "";
    }

    /**
     * Never PENDING, unlike the real library.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
