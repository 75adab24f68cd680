// Stand-in for Google Play Billing, which no registry here serves: a store that answers unpaid.
// Only a test may switch it to paid (the static field paid, which nothing outside src/test sets):
// then each billing flow buys the product and the store owns the purchase until it is consumed.
// Answers come later on the main looper, as the real library's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    public static boolean paid;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Purchase> owned = new LinkedHashMap<>();
    private boolean connected;

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        handler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connected = false;
    }

    /**
     * Offers every non-empty SKU asked for, with no price, whereas the real store offers only the
     * products set up for the app.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        BillingResult result = result(BillingResponseCode.OK, "");
        List<SkuDetails> offered = new ArrayList<>();
        for (String sku : params.skus) {
            if (result.getResponseCode() == BillingResponseCode.OK && !TextUtils.isEmpty(sku)) {
                offered.add(new SkuDetails(sku, params.type));
            }
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(result, offered));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult launched = result(BillingResponseCode.OK, "");
        if (launched.getResponseCode() != BillingResponseCode.OK) {
            return launched;
        }
        // When unpaid, no purchase screen opens: the listener gets USER_CANCELED with a null
        // purchase list.
        if (paid) {
            Purchase purchase = new Purchase(params.skuDetails.sku, UUID.randomUUID().toString(), params.accountId);
            owned.put(purchase.getPurchaseToken(), purchase);
            handler.post(() -> listener.onPurchasesUpdated(launched, Collections.singletonList(purchase)));
        } else {
            handler.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "nothing was paid"), null));
        }
        return launched;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult result = ownedResult(params.purchaseToken);
        if (result.getResponseCode() == BillingResponseCode.OK) {
            owned.get(params.purchaseToken).acknowledged = true;
        }
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        BillingResult result = ownedResult(params.purchaseToken);
        if (result.getResponseCode() == BillingResponseCode.OK) {
            owned.remove(params.purchaseToken);
        }
        handler.post(() -> responseListener.onConsumeResponse(result, params.purchaseToken));
    }

    /**
     * skuType is ignored, so every owned purchase is listed, whereas the real library lists only
     * purchases of the given type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>(owned.values()));
    }

    private BillingResult ownedResult(String purchaseToken) {
        return owned.containsKey(purchaseToken) ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned: " + purchaseToken);
    }

    // A closed connection answers every call with SERVICE_DISCONNECTED.
    private BillingResult result(int responseCode, String debugMessage) {
        return connected ? new BillingResult(responseCode, debugMessage)
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Checks neither that a listener was set nor that enablePendingPurchases was called,
         * though the real builder requires both.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
