/*
 * Wraps an interstitial ad from the Google Mobile Ads SDK as a custom-event interstitial, loading
 * it under the ad unit ID passed in as the server parameter. requestInterstitialAd stores the
 * mediation listener, then creates and loads the ad. The anonymous adListener passes load, open,
 * click and close events on to that listener and records in an atomic flag whether the last load
 * succeeded. showInterstitial checks the flag, so it only shows once onAdLoaded has fired.
 * onDestroy drops the ad reference.
 */
package com.galtetec.admobsdk.admob.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.galtetec.interactivesdk.utils.Utils;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdmobFullVideoAdapter implements CustomEventInterstitial {

    private static final String PLACEMENT_ID = "placementID";
    private static final String ADAPTER_NAME = "AdmobFullVideoAdapter";

    private Context mContext;
    private String mPlacementID = "";
    private InterstitialAd mInterstitialAd;
    private CustomEventInterstitialListener mAdmobAdListener;
    /**
     * Set to true by onAdLoaded and to false by onAdFailedToLoad. It starts false, so calling
     * showInterstitial before any load only logs an error.
     */
    private AtomicBoolean mIsLoadSuccess = new AtomicBoolean(false);

    /**
     * Every callback null-checks mAdmobAdListener because it is only assigned inside
     * requestInterstitialAd.
     */
    private AdListener adListener = new AdListener() {

        @Override
        public void onAdClicked() {
            if (mAdmobAdListener != null) {
                mAdmobAdListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (mAdmobAdListener != null) {
                mAdmobAdListener.onAdClosed();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Utils.log("插页：："+"onAdFailedToLoad"+errorCode);
            mIsLoadSuccess.set(false);
            if (mAdmobAdListener != null) {
                mAdmobAdListener.onAdFailedToLoad(errorCode);
            }
        }

        // Left empty, so the mediation listener never hears that the user left the application.
        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdLoaded() {
            Utils.log("插页：："+"onAdLoaded");
            mIsLoadSuccess.set(true);
            if (mAdmobAdListener != null) {
                mAdmobAdListener.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            if (mAdmobAdListener != null) {
                mAdmobAdListener.onAdOpened();
            }
        }
    };

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        mContext = context;
        mAdmobAdListener = customEventInterstitialListener;
        // The server parameter serves both as the stored placement ID and as the ad unit ID below.
        mPlacementID = serverParameter;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(serverParameter);
        // Loads with a fresh, empty request, so the targeting in mediationAdRequest and the
        // customEventExtras are not passed on.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(adListener);
        Utils.log("插页：："+"："+serverParameter);
    }

    @Override
    public void showInterstitial() {
        // Needs both an ad object and a completed load. After onDestroy the null check means this
        // branch only logs.
        if (mInterstitialAd != null && mIsLoadSuccess.get()) {
            mInterstitialAd.show();
        } else {
            Log.e(ADAPTER_NAME, "Ad not loaded.");
        }
    }

    @Override
    public void onDestroy() {
        // Only the reference is cleared; the listener and the load flag keep their values.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
