/*
 * Static facade that forwards every call unchanged to AdCashUtils. Load, show and banner calls are
 * posted to the main looper and return at once, while the two query methods run on the caller's
 * thread and answer from the current cache.
 */
package com.galtetec.admobsdk.admobUtils;

import com.galtetec.admobsdk.callBack.AdBannerCallBack;
import com.galtetec.admobsdk.callBack.AdInterstitialCallBack;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;

public class AdmobUtils {


    public static void loadRewardedVideoAd(String adid) {
        AdCashUtils.loadRewardedVideoAd(adid);
    }


    public static void showRewardedVideoAd(String ad_id, AdRewardedCallBack adcallback) {
        AdCashUtils.showRewardedVideoAd(ad_id, adcallback);
    }


    public static void loadInterstitialAd(String adid) {
        AdCashUtils.loadInterstitialAd(adid);
    }



    public static void showInterstitialAd(String ad_id, AdInterstitialCallBack adinterstitialcallback) {
        AdCashUtils.showInterstitialAd(ad_id, adinterstitialcallback);
    }


    public static void showBanner(String ad_id, float y, AdBannerCallBack bannerCallBack) {
        AdCashUtils.showBannerAd(ad_id, y, bannerCallBack);
    }
    public static void shutDownBanner() {
        AdCashUtils.shutDownBanner();
    }
    /**
     * The answer reflects the cache at this moment; a false may have posted a reload, so a later
     * call can return true.
     */
    public static boolean queryCashInterstitialAd(String ad_id) {
        return AdCashUtils.queryCashInterstitialAd(ad_id);
    }

    public static boolean queryCashRewardVideoA(String ad_id) {
        return AdCashUtils.queryCashRewardVideoA(ad_id);
    }

}
