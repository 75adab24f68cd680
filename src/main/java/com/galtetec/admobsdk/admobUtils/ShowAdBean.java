/*
 * Plain carrier put in Message.obj so that one object can take an ad id, a callback and a banner
 * position to the handler. Each show path sets only the fields it needs and leaves the others
 * null.
 */
package com.galtetec.admobsdk.admobUtils;

import com.galtetec.admobsdk.callBack.AdBannerCallBack;
import com.galtetec.admobsdk.callBack.AdInterstitialCallBack;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;

public class ShowAdBean {

    /**
     * Filled by setAd_id and read by getAd_id.
     */
    public String Ad_id;
    public AdInterstitialCallBack adInterstitialCallBack;
    public AdRewardedCallBack adRewardedCallBack;
    public AdBannerCallBack adBannerCallBack;
    /**
     * Top offset for the banner container; only the banner path sets it, and the other paths leave
     * it at 0.
     */
    public float y;

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public AdBannerCallBack getAdBannerCallBack() {
        return adBannerCallBack;
    }

    public void setAdBannerCallBack(AdBannerCallBack adBannerCallBack) {
        this.adBannerCallBack = adBannerCallBack;
    }

    public AdInterstitialCallBack getAdInterstitialCallBack() {
        return adInterstitialCallBack;
    }

    public void setAdInterstitialCallBack(AdInterstitialCallBack adInterstitialCallBack) {
        this.adInterstitialCallBack = adInterstitialCallBack;
    }

    public AdRewardedCallBack getAdRewardedCallBack() {
        return adRewardedCallBack;
    }

    public void setAdRewardedCallBack(AdRewardedCallBack adRewardedCallBack) {
        this.adRewardedCallBack = adRewardedCallBack;
    }

    public String getAd_id() {
        return Ad_id;
    }

    public void setAd_id(String ad_id) {
        Ad_id = ad_id;
    }

}
