/*
 * Acts as a rewarded-ad mediation adapter: it loads a RewardedAd for the unit ID found under the
 * "parameter" server key and reports back through the mediation callbacks. loadRewardedAd rejects
 * a context that is not an Activity, saves the load callback and starts the load. adLoadCallback
 * sets isLoadSuccess and, on success, hands this object to onSuccess and keeps the rewarded-ad
 * callback that call returns. showAd needs that successful load first; it shows the ad with
 * adCallback, which passes close, show-failure, open and reward events to the stored callback.
 * Both version methods report the version parsed from the MobileAds version string.
 */
package com.galtetec.admobsdk.admob.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.galtetec.interactivesdk.utils.Utils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdmobRewardVideoAdapter extends Adapter implements MediationRewardedAd {

    private static final String PLACEMENT_ID = "placementID";
    private static final String ADAPTER_NAME = "AdmobRewardVideoAdapter";
    /**
     * Written by adLoadCallback; showAd shows the ad only while this is true.
     */
    private AtomicBoolean isLoadSuccess = new AtomicBoolean(false);
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mAdmobAdLoadCallback;
    /**
     * Stays null until a load succeeds, so adCallback drops any event that arrives before then.
     */
    private MediationRewardedAdCallback mAdmobRewardedAdCallback;
    private RewardedAd rewardedAd;

    private RewardedAdCallback adCallback = new RewardedAdCallback() {

        @Override
        public void onRewardedAdClosed() {
            if (mAdmobRewardedAdCallback != null) {
                mAdmobRewardedAdCallback.onAdClosed();
            }
        }

        @Override
        public void onRewardedAdFailedToShow(AdError error) {
            if (mAdmobRewardedAdCallback != null) {
              mAdmobRewardedAdCallback.onAdFailedToShow(error.getMessage());
            }
        }

        @Override
        public void onRewardedAdOpened() {
            if (mAdmobRewardedAdCallback != null) {
                mAdmobRewardedAdCallback.onAdOpened();
                // Opening the ad is also reported as the start of the video, so the mediation
                // layer gets both events together.
                mAdmobRewardedAdCallback.onVideoStart();
            }
        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            if (mAdmobRewardedAdCallback != null) {
                mAdmobRewardedAdCallback.onUserEarnedReward(rewardItem);
            }
        }
    };

    @Override
    public VersionInfo getSDKVersionInfo() {
        String versionStr = MobileAds.getVersionString();
        String[] versionArray = versionStr.split("\\.");
        int major = Integer.parseInt(versionArray[0]);
        int minor = Integer.parseInt(versionArray[1]);
        int micro = versionArray.length > 3
                ? Integer.parseInt(versionArray[2]) * 100 + Integer.parseInt(versionArray[3])
                : Integer.parseInt(versionArray[2]);
        return new VersionInfo(major, minor, micro);
    }

    @Override
    public VersionInfo getVersionInfo() {
        // The adapter reports the SDK's own version as its version.
        return getSDKVersionInfo();
    }

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        // Reports success at once without doing any setup; the context and the configuration list
        // are not used.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        Context context = mediationRewardedAdConfiguration.getContext();
        // Fails the load at once, before any ad object is created, because showAd later has to
        // cast the context to Activity.
        if (!(context instanceof Activity)) {
            Utils.log("Pangle SDK requires an Activity context to load ads.");
            mediationAdLoadCallback
                    .onFailure("Pangle SDK requires an Activity context to load ads.");
            return;
        }
        // A missing "parameter" key yields null, and that null is passed to RewardedAd as the unit
        // ID.
        String placementID = mediationRewardedAdConfiguration.getServerParameters().getString("parameter");
        Utils.log("placementID:::=="+placementID);
        // Stored before the load starts, so adLoadCallback has somewhere to report the result.
        mAdmobAdLoadCallback = mediationAdLoadCallback;

        rewardedAd = new RewardedAd(context, placementID);
        AdRequest adRequest = new AdRequest.Builder().build();

        rewardedAd.loadAd(adRequest, adLoadCallback);

    }

    /**
     * A field initializer, so it exists once the object is built, before loadRewardedAd passes it
     * to loadAd.
     */
    RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
            isLoadSuccess.set(false);
            Utils.log("onRewardedAdFailedToLoad");
            Utils.log("自定义失败"+loadAdError.getMessage());
            if (mAdmobAdLoadCallback != null) {
                mAdmobAdLoadCallback.onFailure(loadAdError.getMessage());
            }
        }

        @Override
        public void onRewardedAdLoaded() {
            Utils.log("onRewardedAdLoaded");
            isLoadSuccess.set(true);
            if (mAdmobAdLoadCallback != null) {
                // onSuccess returns the callback used for show-time events. Keeping it here is
                // what lets adCallback forward those events.
                mAdmobRewardedAdCallback = mAdmobAdLoadCallback.onSuccess(AdmobRewardVideoAdapter.this);
            }
        }
    };


    @Override
    public void showAd(Context context) {
        Utils.log("进入播放广告");
        // Returns without any callback, unlike loadRewardedAd, which reports its context failure.
        if (!(context instanceof Activity)) {
            Utils.log("Pangle SDK requires an Activity context to initialize");
            return;
        }
        Utils.log("进入播放广告");
        // If no load has succeeded, nothing is shown and no callback fires.
        if (rewardedAd != null && isLoadSuccess.get()) {
            Utils.log("播放广告");
            rewardedAd.show((Activity) context, adCallback);
        }
    }
}
