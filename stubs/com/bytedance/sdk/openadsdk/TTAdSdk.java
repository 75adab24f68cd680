// Stand-in for the Pangle ads SDK, which no registry here serves: init takes the built config and
// logs what it was given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId=" + config.appId + " appName=" + config.appName + " multiProcess="
                + config.supportMultiProcess + " coppa=" + config.coppa + " gdpr=" + config.gdpr);
    }
}
