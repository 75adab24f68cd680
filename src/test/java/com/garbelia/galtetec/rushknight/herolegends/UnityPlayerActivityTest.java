/*
 * Robolectric tests of the game activity as the bridge between the Unity player and the SDK
 * wrappers. Each test launches through TestApp and calls the methods the game uses for ads,
 * purchases, consumption and analytics. It then reads the results from the logs: "Unity" lines
 * record player calls and messages sent to the game, "galtetec" lines hold the wrappers' logging,
 * and AppsFlyer's tag holds its events. Whether a purchase is paid is set through
 * BillingClient.paid, which each launch resets to false.
 */
package com.garbelia.galtetec.rushknight.herolegends;

import static com.garbelia.galtetec.rushknight.herolegends.TestApp.awaitAppsFlyer;
import static com.garbelia.galtetec.rushknight.herolegends.TestApp.count;
import static com.garbelia.galtetec.rushknight.herolegends.TestApp.idle;
import static com.garbelia.galtetec.rushknight.herolegends.TestApp.logged;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.galtetec.admobsdk.admobUtils.AdCashUtils;
import com.galtetec.admobsdk.admobUtils.AdmobUtils;
import com.galtetec.googleplaysdk.callback.PlayInterface;
import com.galtetec.googleplaysdk.utils.GooglePlayUtils;
import com.galtetec.interactivesdk.config.GameConfig;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * The rewarded unit the game's rewarded call shows; it is cached during launch.
     */
    private static final String REWARDED = "YOUR_REWARDED_AD_UNIT_ID";
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        activity = TestApp.launch();
    }

    private static List<String> unityMessages() {
        // Messages to the game are logged as "UnitySendMessage " plus the call. substring(17)
        // drops that prefix: sixteen letters and a space make 17 characters.
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("UnitySendMessage ")).map(msg -> msg.substring(17)).collect(Collectors.toList());
    }

    private List<Purchase> owned() {
        // The in-app purchases the billing client still holds; a consumed purchase no longer
        // appears here.
        return GooglePlayUtils.billingClient.queryPurchases(GooglePlayUtils.INAPP).getPurchasesList();
    }

    @Test
    public void launchStartsThePlayerAndTheSdksAndForwardsLifecycleAndInput() {
        assertEquals("com.garbelia.galtetec.rushknight.herolegends", activity.getPackageName());
        // Launch logs the start check and the activity start before the player checks below.
        assertTrue(logged("gvradio", "start check passed"));
        assertTrue(logged("ModalWindows", "Start " + UnityPlayerActivity.class.getName()));
        // The player is the first child of the content view and must hold focus.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof UnityPlayer);
        assertTrue(content.isFocused());
        // Launch also registers the activity with GameConfig, starts AppsFlyer and the mediation
        // group, and preloads the rewarded unit.
        assertSame(activity, GameConfig.getActivity());
        assertTrue(logged("AppsFlyer_5.4.3", "Initializing AppsFlyer SDK"));
        assertTrue(logged("galtetec", "中介组  name: com.google.android.gms.ads.MobileAds"));
        assertTrue(AdmobUtils.queryCashRewardVideoA(REWARDED));
        // A minute later the ad reload timer has ticked.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(logged("galtetec", "admob 进入定时任务"));

        // Key, touch, memory, configuration and focus events, then the lifecycle down to destroy,
        // must each reach the player and be logged under "Unity".
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onLowMemory();
        activity.onConfigurationChanged(new Configuration());
        activity.onWindowFocusChanged(true);
        TestApp.controller.pause().stop().destroy();
        for (String call : asList("start", "resume", "injectEvent KeyEvent", "injectEvent MotionEvent", "lowMemory",
                "configurationChanged", "windowFocusChanged true", "pause", "stop", "destroy")) {
            assertTrue(call, logged("Unity", call));
        }
    }

    @Test
    public void broughtToFrontLaunchFinishesAndIsDestroyedWithoutAPlayer() {
        // With the brought-to-front flag the activity finishes during create. Destroying it must
        // still succeed even though no player was made.
        Intent intent = new Intent(activity, UnityPlayerActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void rewardedAdFromTheGameRewardsAndRefills() {
        ShadowLog.clear();
        // The game hears screen shown, reward earned, then close, and the used ad is reloaded
        // under the same id.
        activity.admobshowRewardedVideoAd();
        idle();
        assertEquals(asList("SDK.OnShowScr()", "SDK.RewardVideSuccend()", "SDK.RewardVideClose()"), unityMessages());
        assertTrue(logged("galtetec", "进入缓存激励视频 缓存id" + REWARDED));
    }

    @Test
    public void rewardedAdWithNoneCachedClosesWithAnErrorAndReloadsOnce() {
        // Emptying both rewarded caches leaves nothing to show.
        TestApp.setStatic(AdCashUtils.class, "rewardedAdMap", null);
        TestApp.setStatic(AdCashUtils.class, "rewardedAdList", null);
        ShadowLog.clear();
        // Two shows in a row each report CloseError, but the ten-second reload window lets only
        // the first start a load.
        activity.admobshowRewardedVideoAd();
        activity.admobshowRewardedVideoAd();
        idle();
        assertEquals(asList("SDK.CloseError()", "SDK.CloseError()"), unityMessages());
        assertEquals(1, count("galtetec", "进入缓存激励视频 缓存id" + REWARDED));
    }

    @Test
    public void purchaseFailsWhileTheStoreIsUnpaid() {
        // BillingClient.paid is false after launch, so the purchase neither reports success to the
        // game nor saves anything under SpKey.
        activity.googleplayInapp("gem_pack", 0.99f);
        idle();
        assertFalse(logged("Unity", "InPurchasingSuccend"));
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString(GooglePlayUtils.SpKey, null));
    }

    @Test
    public void paidPurchaseIsSavedAcknowledgedValidatedAndConsumed() throws Exception {
        // A paid purchase reports success, saves its JSON under play_json, and is consumed so
        // nothing stays owned. It also reaches AppsFlyer's in-app validation.
        BillingClient.paid = true;
        activity.googleplayInapp("gem_pack", 0.99f);
        idle();
        assertEquals(asList("SDK.InPurchasingSuccend()"), unityMessages());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getString("play_json", "")
                .contains("\"productId\":\"gem_pack\""));
        assertTrue(owned().isEmpty());
        awaitAppsFlyer("Validate in app called with parameters");
    }

    @Test
    public void consumeErrorConsumesEveryPurchaseStillOwned() {
        BillingClient.paid = true;
        // Buying through a callback that does nothing leaves the purchase owned, as the count of
        // one shows.
        GooglePlayUtils.googlePlay(activity, "coins", GooglePlayUtils.INAPP, new PlayInterface() {
            @Override
            public void succ(Purchase purchase) {
            }

            @Override
            public void fail(int error, String msg) {
            }
        }, "");
        idle();
        assertEquals(1, owned().size());
        // A token matching no purchase sends consumption down its error path, which consumes every
        // purchase still owned.
        activity.consumption("not-a-token");
        idle();
        assertTrue(owned().isEmpty());
    }

    @Test
    public void analyticsReachAppsFlyer() throws Exception {
        // A custom event goes out under its own name and a purchase as af_purchase. Both are
        // awaited because AppsFlyer sends from its own threads.
        activity.afEvent("level_up");
        activity.afPurchase(1.99f, "gem_pack");
        awaitAppsFlyer("sendTrackingWithEvent: level_up");
        awaitAppsFlyer("sendTrackingWithEvent: af_purchase");
    }
}
