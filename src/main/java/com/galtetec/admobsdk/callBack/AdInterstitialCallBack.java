/*
 * Callbacks an interstitial's caller gets on show, on close and on two kinds of error.
 */
package com.galtetec.admobsdk.callBack;

public interface AdInterstitialCallBack {
    void onShow();

    void onClose();

    void onAdError(String msg);

    void onShowAdError(String msg);
}
