package com.galtetec.interactivesdk.utils;

import android.util.Log;

import com.galtetec.interactivesdk.config.GameConfig;

public class Utils {
    private static final String TAG = "galtetec";

    // Writes to the Android log while GameConfig's debug flag is on.
    public static void log(String msg) {
        if (GameConfig.isDebug()) {
            Log.d(TAG, msg);
        }
    }
}
