/*
 * Robolectric tests of the AdMob wrapper, driven through AdmobInit and AdmobUtils. Each test
 * launches the app with TestApp, which empties the static caches first. The test then runs the
 * main looper and checks three things: cache sizes and reload times read by reflection from
 * AdCashUtils, the order of ad loads parsed from the "galtetec" log, and the callback names
 * collected in events. Scheduled work runs only when the test idles the looper, so idling sixty
 * seconds makes the reload timer fire once.
 */
package com.galtetec.admobsdk;

import static com.garbelia.galtetec.rushknight.herolegends.TestApp.awaitAppsFlyer;
import static com.garbelia.galtetec.rushknight.herolegends.TestApp.count;
import static com.garbelia.galtetec.rushknight.herolegends.TestApp.getStatic;
import static com.garbelia.galtetec.rushknight.herolegends.TestApp.idle;
import static com.garbelia.galtetec.rushknight.herolegends.TestApp.logged;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galtetec.admobsdk.admobInit.AdmobInit;
import com.galtetec.admobsdk.admobUtils.AdCashUtils;
import com.galtetec.admobsdk.admobUtils.AdmobUtils;
import com.galtetec.admobsdk.callBack.AdBannerCallBack;
import com.galtetec.admobsdk.callBack.AdInterstitialCallBack;
import com.galtetec.admobsdk.callBack.AdRewardedCallBack;
import com.garbelia.galtetec.rushknight.herolegends.TestApp;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {
    /**
     * The rewarded unit the app preloads during launch, so a query for it hits the cache with no
     * idling.
     */
    private static final String REWARDED = "YOUR_REWARDED_AD_UNIT_ID";
    /**
     * Prefixes of the log lines that loads() parses. The ad unit id follows each prefix directly
     * with no separator, so an empty id leaves nothing after it.
     */
    private static final String REWARDED_LOAD = "进入缓存激励视频 缓存id";
    private static final String INTERSTITIAL_LOAD = "进入缓存插页广告 缓存id";
    /**
     * Callback names in call order, filled by all three callback factories below. JUnit builds a
     * new instance per test, so the list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void launch() {
        activity = TestApp.launch();
        // Clearing after launch drops the launch's own log lines, so loads() and the log checks
        // see only what the test itself triggers.
        ShadowLog.clear();
    }

    private static void aMinuteLater() {
        // Advances the main looper's clock by sixty seconds and runs every task that falls due,
        // which fires the one-minute reload timer once.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    }

    private static int cached(String list) throws ReflectiveOperationException {
        // Reads the named static list of AdCashUtils by reflection and returns its size; a wrong
        // field name throws NoSuchFieldException.
        return TestApp.<List<?>>getStatic(AdCashUtils.class, list).size();
    }

    // The ad loads in the order they were asked for, "r:" rewarded and "i:" interstitial.
    private static List<String> loads() {
        List<String> loads = new ArrayList<>();
        // For example, REWARDED_LOAD followed by r1 becomes "r:r1"; lines matching neither prefix
        // are skipped.
        ShadowLog.getLogsForTag("galtetec").forEach(item -> {
            if (item.msg.startsWith(REWARDED_LOAD)) loads.add("r:" + item.msg.substring(REWARDED_LOAD.length()));
            if (item.msg.startsWith(INTERSTITIAL_LOAD)) loads.add("i:" + item.msg.substring(INTERSTITIAL_LOAD.length()));
        });
        return loads;
    }

    private AdRewardedCallBack rewarded() {
        return new AdRewardedCallBack() {
            public void onReward() { events.add("onReward"); }
            public void onAdError(String msg) { events.add("onAdError"); }
            public void onShowError(String msg) { events.add("onShowError"); }
            public void onShow() { events.add("onShow"); }
            public void onClose() { events.add("onClose"); }
        };
    }

    private AdInterstitialCallBack interstitial() {
        return new AdInterstitialCallBack() {
            public void onShow() { events.add("onShow"); }
            public void onClose() { events.add("onClose"); }
            public void onAdError(String msg) { events.add("onAdError"); }
            public void onShowAdError(String msg) { events.add("onShowAdError"); }
        };
    }

    private AdBannerCallBack banner() {
        return new AdBannerCallBack() {
            public void onShow() { events.add("onShow"); }
            public void onClose() { events.add("onClose"); }
            // Unlike the other two factories, this one keeps the error message, so a test can
            // check its text.
            public void onAdError(String msg) { events.add("onAdError " + msg); }
        };
    }

    @Test
    public void timerTopsEachCacheUpToTheParallelCountCappedAtFive() throws Exception {
        // A request for eight parallel loads is capped at five. After one timer tick both caches
        // hold five ads, the rewarded one filled from the unit set at launch.
        assertEquals(5, AdmobInit.getInstance().interstitialAdId("inter").setParallel(8).getParallel());
        aMinuteLater();
        assertEquals(5, cached("rewardedAdList"));
        assertEquals(5, cached("interstitialAdList"));
        assertTrue(AdmobUtils.queryCashInterstitialAd("inter"));
    }

    @Test
    public void preloadTakesThreeIdsOfEachKindPairedOnlyWhenTheCountsMatch() {
        AdmobInit.getInstance().rewardVideoAdId("r1", "r2", "r3", "r4").interstitialAdId("i1", "i2", "i3", "i4");
        aMinuteLater();
        // With four ids of each kind only the first three are preloaded. Because the counts match,
        // they alternate rewarded then interstitial, pair by pair.
        assertEquals(asList("r:r1", "i:i1", "r:r2", "i:i2", "r:r3", "i:i3"), loads());
        // Two interstitial ids now stand against four rewarded ones, so the next tick no longer
        // pairs them.
        AdmobInit.getInstance().interstitialAdId("i1", "i2");
        ShadowLog.clear();
        aMinuteLater();
        // Unpaired, the three rewarded loads run first, then both interstitial ids.
        assertEquals(asList("r:r1", "r:r2", "r:r3", "i:i1", "i:i2"), loads());
    }

    @Test
    public void reloadTimerRepeatsEveryMinuteUntilPaused() {
        aMinuteLater();
        aMinuteLater();
        // count matches every "galtetec" line containing the text, so two minutes give two ticks.
        assertEquals(2, count("galtetec", "admob 进入定时任务"));
        // Pausing cancels the timer, so the next minute adds no tick. Resuming schedules it again,
        // and the following minute brings the count to three.
        AdmobInit.getInstance().onPause(activity);
        aMinuteLater();
        assertEquals(2, count("galtetec", "admob 进入定时任务"));
        AdmobInit.getInstance().onResume(activity);
        aMinuteLater();
        assertEquals(3, count("galtetec", "admob 进入定时任务"));
    }

    @Test
    public void interstitialShowsFromTheCacheAndRefills() {
        // The ad is loaded and the looper idled first so an ad is cached. Clearing the log then
        // leaves only the refill load for the check below.
        AdmobUtils.loadInterstitialAd("inter");
        idle();
        ShadowLog.clear();
        AdmobUtils.showInterstitialAd("inter", interstitial());
        idle();
        assertEquals(asList("onShow", "onClose"), events);
        // Showing took the cached ad, reported show then close, and started one refill load for
        // the same id.
        assertEquals(asList("i:inter"), loads());
    }

    @Test
    public void missesTellTheCallerAndReloadAnIdAtMostOncePerTenSeconds() throws Exception {
        // An empty id never loads, so it stays uncached.
        AdmobUtils.showInterstitialAd("", interstitial());
        AdmobUtils.showRewardedVideoAd("", rewarded());
        idle();
        assertFalse(AdmobUtils.queryCashRewardVideoA(""));
        idle();
        // Each show adds one error. The query answers only through its return value and adds no
        // event.
        assertEquals(asList("onAdError", "onAdError"), events);
        // Only the first miss loaded. The rewarded show and query for the same empty id came
        // within ten seconds of it, and reloadTimes is keyed by id alone, not by ad kind.
        assertEquals(asList("i:"), loads());
        Map<String, Long> lastReload = getStatic(AdCashUtils.class, "reloadTimes");
        // Nine seconds since the last reload is still inside the window, so this interstitial miss
        // loads nothing.
        lastReload.put("", System.currentTimeMillis() - 9_000);
        assertFalse(AdmobUtils.queryCashInterstitialAd(""));
        // Ten seconds and one millisecond is past the window, so this rewarded miss reloads.
        // "other" has no entry yet and reloads at once.
        lastReload.put("", System.currentTimeMillis() - 10_001);
        assertFalse(AdmobUtils.queryCashRewardVideoA(""));
        assertFalse(AdmobUtils.queryCashInterstitialAd("other"));
        idle();
        assertEquals(asList("i:", "r:", "i:other"), loads());
    }

    @Test
    public void queriesAnswerFromTheCacheAndAMissLoads() {
        assertTrue(AdmobUtils.queryCashRewardVideoA(REWARDED));
        // The preloaded rewarded unit answers true at once. This miss answers false and also
        // starts a load for that id, so after idling the same query answers true.
        assertFalse(AdmobUtils.queryCashInterstitialAd("inter"));
        idle();
        assertTrue(AdmobUtils.queryCashInterstitialAd("inter"));
    }

    @Test
    public void bannerPutsOneAdViewAtItsOffsetAndShutsDown() {
        // Both requests come before the looper runs. Afterwards the container has the first call's
        // top margin of 120 and a single AdView child.
        AdmobUtils.showBanner("banner", 120, banner());
        AdmobUtils.showBanner("banner", 0, banner());
        idle();
        RelativeLayout container = AdCashUtils.relativeLayout;
        // The container is added directly under the activity's content view.
        assertSame(activity.findViewById(android.R.id.content), container.getParent());
        assertEquals(120, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        // Shutting down empties the container and hides it with GONE.
        AdmobUtils.shutDownBanner();
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void beforeAdMobIsInitialisedBannerFailsAndResumeSchedulesNoReload() {
        AdmobInit.getInstance().onPause(activity);
        // Clearing the singleton makes getInstance build a fresh AdmobInit that never initialised
        // AdMob, so this resume schedules no reload timer.
        TestApp.setStatic(AdmobInit.class, "admobInit", null);
        AdmobInit.getInstance().onResume(activity);
        AdmobUtils.showBanner("banner", 0, banner());
        idle();
        // The banner fails through its callback with the wrapper's message passed through
        // unchanged, and no AdView is added.
        assertEquals(asList("onAdError 中介组还未初始完成"), events);
        assertEquals(0, AdCashUtils.relativeLayout.getChildCount());
        aMinuteLater();
        // A further minute logs no tick, confirming that no timer runs.
        assertFalse(logged("galtetec", "admob 进入定时任务"));
    }

    @Test
    public void closedAdsWithoutAPaidEventReportAPlaceholder() throws Exception {
        // The rewarded unit is already cached from launch. The interstitial needs a load and an
        // idle before it can be shown.
        AdmobUtils.showRewardedVideoAd(REWARDED, rewarded());
        AdmobUtils.loadInterstitialAd("inter");
        AdmobUtils.showBanner("banner", 0, banner());
        idle();
        AdmobUtils.showInterstitialAd("inter", interstitial());
        // A click on the banner's AdView drives it through show and close, as the next test's
        // events confirm.
        AdCashUtils.relativeLayout.getChildAt(0).performClick();
        idle();
        // With no paid event, each close logs USD, 99 and 0 and sends its event name to AppsFlyer.
        // AppsFlyer works on its own threads, hence the wait.
        for (String event : asList("admob_rwd_pingback", "admob_intl_pingback", "admob_banner_pingback")) {
            assertTrue(event, logged("galtetec", "广告价值回传USD::::99::::0::::: 事件名字：" + event + "::::: 中介组为Admob"));
            awaitAppsFlyer("sendTrackingWithEvent: " + event);
        }
    }

    @Test
    public void paidEventReplacesThePlaceholderForThatBannerOnly() {
        AdmobUtils.showBanner("banner", 0, banner());
        idle();
        AdView adView = (AdView) AdCashUtils.relativeLayout.getChildAt(0);
        // The paid value built from 3, EUR and 1500 is logged as EUR, then 3, then 1500. These are
        // the same slots the placeholder fills with USD, 99 and 0.
        adView.getOnPaidEventListener().onPaidEvent(new AdValue(3, "EUR", 1500));
        adView.performClick();
        idle();
        assertEquals(asList("onShow", "onClose"), events);
        assertTrue(logged("galtetec", "广告价值回传EUR::::3::::1500::::: 事件名字：admob_banner_pingback::::: 中介组为Admob"));
        // No USD placeholder appears for this banner once its paid event has arrived.
        assertFalse(logged("galtetec", "广告价值回传USD"));
        // A new banner gets a new AdView, and the earlier paid value does not carry over, so its
        // close falls back to the placeholder.
        AdmobUtils.showBanner("banner", 0, banner());
        idle();
        AdCashUtils.relativeLayout.getChildAt(0).performClick();
        idle();
        assertTrue(logged("galtetec", "广告价值回传USD::::99::::0::::: 事件名字：admob_banner_pingback"));
    }

    @Test
    public void networkIsNamedFromTheAdapterClassFirstMatchWinning() throws Exception {
        // networkName is private and static, so it is called by reflection with a null receiver.
        Method name = AdCashUtils.class.getDeclaredMethod("networkName", String.class);
        name.setAccessible(true);
        assertEquals("Unity", name.invoke(null, "com.google.ads.mediation.unity.UnityAdapter"));
        // This name also contains "admob" but resolves to Facebook, the match that comes first.
        assertEquals("Facebook", name.invoke(null, "com.google.ads.mediation.facebook.admob.Adapter"));
        assertEquals("Vungle", name.invoke(null, "com.vungle.mediation.VungleAdapter"));
        // A name that matches no known network is returned whole.
        assertEquals("com.example.OtherAdapter", name.invoke(null, "com.example.OtherAdapter"));
    }

    @Test
    public void pangleInitHandsTheBuiltConfigToTTAdSdk() {
        // The config built from the app id and name reaches TTAdSdk with multi-process off and
        // both coppa and gdpr at 0.
        AdmobInit.getInstance().TTadInit("5001234", "Hero Legends", activity.getApplication());
        assertTrue(logged("TTAdSdk", "init appId=5001234 appName=Hero Legends multiProcess=false coppa=0 gdpr=0"));
    }
}
