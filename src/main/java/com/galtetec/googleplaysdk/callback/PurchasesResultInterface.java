/*
 * Receives the purchase list once billing setup finishes, or an error message.
 */
package com.galtetec.googleplaysdk.callback;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResultInterface {
    void onBillingSetupFinished(List<Purchase> purchases);

    void onError(String msg);
}
