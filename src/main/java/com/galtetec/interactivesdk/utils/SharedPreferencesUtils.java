package com.galtetec.interactivesdk.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {

    // Saves the value under key in the app's default SharedPreferences.
    public static void setParam(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
