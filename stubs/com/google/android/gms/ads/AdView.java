// Stand-in for the AdMob SDK (see MobileAds): a banner view. A tap opens the ad and, the user
// back in the app, closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> new Handler(Looper.getMainLooper()).post(() -> {
            adListener.onAdClicked();
            adListener.onAdOpened();
            adListener.onAdClosed();
        }));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    /**
     * Unlike the real view, loading with no ad size set does not throw. Only an empty unit id
     * fails, and that failure goes to the listener.
     */
    public void loadAd(AdRequest adRequest) {
        adRequest.answer(adUnitId, error -> adListener.onAdFailedToLoad(error), info -> {
            responseInfo = info;
            adListener.onAdLoaded();
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    // Null until an ad has loaded.
    public String getMediationAdapterClassName() {
        return responseInfo == null ? null : responseInfo.getMediationAdapterClassName();
    }
}
