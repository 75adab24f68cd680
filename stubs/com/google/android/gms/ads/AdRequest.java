// Stand-in for the AdMob SDK (see MobileAds): an ad request, and how the stand-in answers it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * Answers a load of this request for adUnitId later on the main looper: an empty or null id
     * fails with a LoadAdError, any other id loads, served by the stand-in itself.
     */
    public void answer(String adUnitId, Consumer<LoadAdError> onFailed, Consumer<ResponseInfo> onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                onFailed.accept(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Ad unit id is empty"));
            } else {
                onLoaded.accept(new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter"));
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
