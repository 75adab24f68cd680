// Stand-in for the AdMob SDK (see MobileAds).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onAdClosed();

    void onAdFailedToShow(String error);

    void onVideoStart();

    void onUserEarnedReward(RewardItem rewardItem);
}
