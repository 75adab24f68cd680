/*
 * Adapter that lets Google Mobile Ads mediation load banners through the sample ad SDK.
 * requestBannerAd builds a view with the same width and height as the requested AdSize. It
 * attaches a forwarder that passes the view's events to the mediation listener, then fetches with
 * test mode and keywords copied from the mediation request. The view is kept in a field so
 * onDestroy can release it.
 */
package com.galtetec.event;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.galtetec.admobsdk.sample.SampleAdRequest;
import com.galtetec.admobsdk.sample.SampleAdSize;
import com.galtetec.admobsdk.sample.SampleAdView;
import com.galtetec.admobsdk.sample.SampleCustomBannerEventForwarder;

public class SampleCustomEventBanner implements CustomEventBanner {

    /**
     * Null until requestBannerAd runs; each request replaces it.
     */
    private SampleAdView sampleAdView;

    private SampleAdRequest createSampleRequest(
            MediationAdRequest mediationAdRequest){
        SampleAdRequest sampleAdRequest = new SampleAdRequest();
        sampleAdRequest.setTestMode(mediationAdRequest.isTesting());
        sampleAdRequest.setKeywords(mediationAdRequest.getKeywords());
        return sampleAdRequest;
    }

    @Override
    public void onDestroy() {
        // Covers onDestroy being called before any banner was requested.
        if (null != sampleAdView) {
            sampleAdView.destroy();
        }
    }

    @Override
    public void onPause() {
        /* Do nothing. */
    }

    @Override
    public void onResume() {
        /* Do nothing. */
    }

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String serverParameter, AdSize size, MediationAdRequest mediationAdRequest, Bundle bundle) {
        sampleAdView = new SampleAdView(context);
        sampleAdView.setAdUnit(serverParameter);
        sampleAdView.setSize(new SampleAdSize(size.getWidth(),size.getHeight()));
        sampleAdView.setAdListener(new SampleCustomBannerEventForwarder(customEventBannerListener,sampleAdView));
        // The fetch comes last so the forwarder is attached before any result can be reported.
        sampleAdView.fetchAd(createSampleRequest(mediationAdRequest));
    }


}
