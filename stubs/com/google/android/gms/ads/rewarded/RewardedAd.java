// Stand-in for the AdMob SDK (see MobileAds): a rewarded ad, with the new (static load) and the old
// (constructor and loadAd) API. Its viewer watches the ad to the end, earns the reward and closes
// it; it prices no impression, so no paid event is sent.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
    private final String adUnitId;
    private ResponseInfo responseInfo;
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
    };

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        RewardedAd ad = new RewardedAd(context, adUnitId);
        adRequest.answer(adUnitId, error -> callback.onAdFailedToLoad(error), info -> {
            ad.responseInfo = info;
            callback.onAdLoaded(ad);
        });
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        adRequest.answer(adUnitId, error -> callback.onRewardedAdFailedToLoad(error), info -> {
            responseInfo = info;
            callback.onRewardedAdLoaded();
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    // The stand-in prices no impression, so the listener is never called.
    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            rewardListener.onUserEarnedReward(new RewardItem() {
            });
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem() {
            });
            callback.onRewardedAdClosed();
        });
    }
}
