/*
 * Callbacks a banner's caller receives when it shows, closes or fails.
 */
package com.galtetec.admobsdk.callBack;

public interface AdBannerCallBack {
    void onShow();

    void onClose();

    void onAdError(String msg);
}
