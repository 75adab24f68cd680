/*
 * Calls the mediation adapters and custom events directly, in the order AdMob's mediation would
 * call them, and records every callback name in events. The banner listener also keeps the view it
 * was handed. Each test compares the whole recorded sequence, so both which callbacks fire and
 * their order are checked.
 */
package com.galtetec.admobsdk;

import static com.garbelia.galtetec.rushknight.herolegends.TestApp.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.galtetec.admobsdk.admob.adapter.AdmobFullVideoAdapter;
import com.galtetec.admobsdk.admob.adapter.AdmobRewardVideoAdapter;
import com.galtetec.admobsdk.sample.SampleAdView;
import com.galtetec.event.SampleCustomEventBanner;
import com.garbelia.galtetec.rushknight.herolegends.TestApp;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** The test plays AdMob's mediation, which drives the adapters and custom events. */
@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    private final List<String> events = new ArrayList<>();
    /**
     * The view last passed to the banner listener's onAdLoaded; it is null until a banner loads.
     */
    private View loaded;
    private Activity activity;

    /**
     * A request marked as testing, with the single keyword "game", shared by every request in
     * these tests.
     */
    private final MediationAdRequest request = new MediationAdRequest() {
        public boolean isTesting() { return true; }
        public Set<String> getKeywords() { return Collections.singleton("game"); }
    };

    private final CustomEventInterstitialListener interstitialListener = new CustomEventInterstitialListener() {
        public void onAdLoaded() { events.add("onAdLoaded"); }
        public void onAdFailedToLoad(int errorCode) { events.add("onAdFailedToLoad " + errorCode); }
        public void onAdOpened() { events.add("onAdOpened"); }
        public void onAdClicked() { events.add("onAdClicked"); }
        public void onAdClosed() { events.add("onAdClosed"); }
    };

    private final CustomEventBannerListener bannerListener = new CustomEventBannerListener() {
        public void onAdLoaded(View view) { loaded = view; events.add("onAdLoaded"); }
        public void onAdFailedToLoad(int errorCode) { events.add("onAdFailedToLoad " + errorCode); }
        public void onAdOpened() { events.add("onAdOpened"); }
        public void onAdClicked() { events.add("onAdClicked"); }
        public void onAdClosed() { events.add("onAdClosed"); }
    };

    private final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> rewardedLoad =
            new MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>() {
        // Returns a recording show callback, so the events of a later showAd join the same list
        // after onSuccess.
        public MediationRewardedAdCallback onSuccess(MediationRewardedAd ad) {
            events.add("onSuccess");
            return new MediationRewardedAdCallback() {
                public void onAdOpened() { events.add("onAdOpened"); }
                public void onAdClosed() { events.add("onAdClosed"); }
                public void onAdFailedToShow(String error) { events.add("onAdFailedToShow"); }
                public void onVideoStart() { events.add("onVideoStart"); }
                public void onUserEarnedReward(RewardItem rewardItem) { events.add("onUserEarnedReward"); }
            };
        }

        public void onFailure(String error) { events.add("onFailure " + error); }
    };

    @Before
    public void launch() {
        activity = TestApp.launch();
    }

    private static MediationRewardedAdConfiguration configuration(Context context) {
        // The placement goes under the key "parameter". The context is a parameter so one test can
        // pass the Application instead of the activity.
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", "rewarded-placement");
        return new MediationRewardedAdConfiguration(context, serverParameters);
    }

    @Test
    public void interstitialCustomEventLoadsShowsAndReportsAFailedLoad() {
        AdmobFullVideoAdapter adapter = new AdmobFullVideoAdapter();
        // Idling lets the load complete before showing; the custom event extras are null.
        adapter.requestInterstitialAd(activity, interstitialListener, "interstitial-placement", request, null);
        idle();
        adapter.showInterstitial();
        idle();
        // A second adapter with an empty placement fails to load with code 1, AdRequest's
        // invalid-request code.
        new AdmobFullVideoAdapter().requestInterstitialAd(activity, interstitialListener, "", request, null);
        idle();
        // Showing reported open then close, with no click in between.
        assertEquals(asList("onAdLoaded", "onAdOpened", "onAdClosed", "onAdFailedToLoad 1"), events);
    }

    @Test
    public void rewardedAdapterInitialisesLoadsAndShows() {
        AdmobRewardVideoAdapter adapter = new AdmobRewardVideoAdapter();
        // Initialisation gets an empty configuration list and reports completion through the
        // lambda, which lands first in events.
        adapter.initialize(activity, () -> events.add("initialized"), Collections.emptyList());
        adapter.loadRewardedAd(configuration(activity), rewardedLoad);
        idle();
        adapter.showAd(activity);
        idle();
        // A full rewarded play runs load success, open, video start, reward and close, in that
        // order.
        assertEquals(asList("initialized", "onSuccess", "onAdOpened", "onVideoStart", "onUserEarnedReward", "onAdClosed"), events);
    }

    @Test
    public void rewardedAdapterNeedsAnActivityAndParsesThreeAndFourPartVersions() {
        AdmobRewardVideoAdapter adapter = new AdmobRewardVideoAdapter();
        // An Application context is refused before any load starts, and the failure carries this
        // message.
        adapter.loadRewardedAd(configuration(activity.getApplication()), rewardedLoad);
        idle();
        assertEquals(asList("onFailure Pangle SDK requires an Activity context to load ads."), events);
        // MobileAds.getVersionString() is 19.7.2.1: the micro version is 2 * 100 + 1.
        VersionInfo version = adapter.getVersionInfo();
        assertEquals(asList(19, 7, 201), asList(version.getMajorVersion(), version.getMinorVersion(), version.getMicroVersion()));
        // A three-part version string gives micro version 0. The static is restored before the
        // assertion, so a failure cannot leak it into later tests.
        TestApp.setStatic(MobileAds.class, "version", "20.1.0");
        version = adapter.getSDKVersionInfo();
        TestApp.setStatic(MobileAds.class, "version", "19.7.2.1");
        assertEquals(asList(20, 1, 0), asList(version.getMajorVersion(), version.getMinorVersion(), version.getMicroVersion()));
    }

    @Test
    public void sampleBannerEventLoadsFailsWithoutAnAdUnitAndDestroysItsView() {
        SampleCustomEventBanner banner = new SampleCustomEventBanner();
        // The banner loads synchronously, so loaded is set with no idling.
        banner.requestBannerAd(activity, bannerListener, "sample-unit", AdSize.BANNER, request, null);
        assertTrue(loaded instanceof SampleAdView);
        FrameLayout adView = new FrameLayout(activity);
        // Giving the view a parent makes onDestroy's removal visible as a child count of zero.
        adView.addView(loaded);
        banner.onDestroy();
        assertEquals(0, adView.getChildCount());
        // A null ad unit fails at once with code 1, after the first banner's single load event.
        new SampleCustomEventBanner().requestBannerAd(activity, bannerListener, null, AdSize.BANNER, request, null);
        assertEquals(asList("onAdLoaded", "onAdFailedToLoad 1"), events);
    }
}
