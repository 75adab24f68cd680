/*
 * Callbacks a rewarded ad's caller gets for reward, show, close and two kinds of error.
 */
package com.galtetec.admobsdk.callBack;

public interface AdRewardedCallBack {
    void onReward();

    void onAdError(String msg);

    void onShowError(String msg);

    void onShow();

    void onClose();
}
