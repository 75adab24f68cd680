/*
 * Purchase outcome callback: succ receives the completed Purchase, and fail receives an error code
 * and message.
 */
package com.galtetec.googleplaysdk.callback;

import com.android.billingclient.api.Purchase;

public interface PlayInterface {
    //fail 为失败回调
    void succ(Purchase purchase);
    void fail(int  error, String msg);
}
