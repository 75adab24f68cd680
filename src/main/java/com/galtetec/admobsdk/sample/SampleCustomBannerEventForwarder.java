/*
 * Adapts the sample network's listener calls to AdMob's CustomEventBannerListener for a single
 * SampleAdView. A successful fetch hands that same view to AdMob as the loaded ad. Each sample
 * error code becomes an AdRequest error code. Going full screen is reported as a click followed by
 * an open.
 */
package com.galtetec.admobsdk.sample;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

/**
 * Forwards the sample network's banner events to AdMob's custom event banner listener.
 */
public class SampleCustomBannerEventForwarder extends SampleAdListener {
    private final CustomEventBannerListener bannerListener;
    private final SampleAdView adView;

    public SampleCustomBannerEventForwarder(CustomEventBannerListener listener, SampleAdView adView) {
        this.bannerListener = listener;
        this.adView = adView;
    }

    @Override
    public void onAdFetchSucceeded() {
        bannerListener.onAdLoaded(adView);
    }

    @Override
    public void onAdFetchFailed(SampleErrorCode errorCode) {
        // For example, NO_INVENTORY becomes ERROR_CODE_NO_FILL; any code not listed here is
        // reported as an internal error.
        switch (errorCode) {
            case BAD_REQUEST:
                bannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                break;
            case NETWORK_ERROR:
                bannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                break;
            case NO_INVENTORY:
                bannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                break;
            default:
                bannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
        }
    }

    @Override
    public void onAdFullScreen() {
        // The click is reported before the open, so a listener sees onAdClicked and then
        // onAdOpened.
        bannerListener.onAdClicked();
        bannerListener.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        bannerListener.onAdClosed();
    }
}
