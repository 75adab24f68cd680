package com.garbelia.galtetec.rushknight.herolegends;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;
import com.galtetec.admobsdk.admobInit.AdmobInit;
import com.galtetec.admobsdk.admobUtils.AdCashUtils;
import com.galtetec.googleplaysdk.utils.GooglePlayUtils;
import com.galtetec.interactivesdk.config.GameConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * Launches the app as Android does, after clearing the static state its classes keep from one test
 * to the next, and reads the log that the app, the stand-ins and AppsFlyer write.
 */
public final class TestApp {
    public static ActivityController<UnityPlayerActivity> controller;

    public static UnityPlayerActivity launch() {
        BillingClient.paid = false;
        GooglePlayUtils.billingClient = null;
        setStatic(AdmobInit.class, "admobInit", null);
        // AdCashUtils can only be loaded once an activity is set: an earlier launch did that.
        if (GameConfig.getActivity() != null) {
            AdCashUtils.relativeLayout = null;
            for (String cache : new String[]{"rewardedAdMap", "interstitialAdMap", "rewardedAdList", "interstitialAdList", "reloadTimes"}) {
                setStatic(AdCashUtils.class, cache, null);
            }
        }
        AppsFlyerLib.getInstance().setDebugLog(true);
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean logged(String tag, String text) {
        return count(tag, text) > 0;
    }

    public static long count(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    /** AppsFlyer handles events on its own threads: waits for its log of the event. */
    public static void awaitAppsFlyer(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !logged("AppsFlyer_5.4.3", text); i++) {
            Thread.sleep(100);
        }
        assertTrue("AppsFlyer logged " + text, logged("AppsFlyer_5.4.3", text));
    }

    @SuppressWarnings("unchecked")
    public static <T> T getStatic(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(null);
    }

    public static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
