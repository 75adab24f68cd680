package com.galtetec.interactivesdk.config;

import android.app.Activity;

/**
 * Shared settings of the SDK wrappers: the game's activity, which the ad and billing code read,
 * and the debug flag that turns their logging on.
 */
public class GameConfig {
    private static Activity activity;
    private static boolean debug;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        GameConfig.activity = activity;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        GameConfig.debug = debug;
    }
}
