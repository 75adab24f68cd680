/*
 * A banner view for a sample network that loads without any server. setAdUnit, setSize and
 * setAdListener only store values. fetchAd answers synchronously through the stored listener and
 * succeeds only when an ad unit is set. destroy drops the listener and detaches the view from its
 * parent, so nothing calls back afterwards.
 */
package com.galtetec.admobsdk.sample;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * The sample network's banner view. The network has no server: fetchAd answers from what the
 * view was given.
 */
public class SampleAdView extends View {
    private String adUnit;
    private SampleAdSize adSize;
    private SampleAdListener listener;

    public SampleAdView(Context context) {
        super(context);
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public void setSize(SampleAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(SampleAdListener listener) {
        this.listener = listener;
    }

    //有广告位即加载成功，没有则为错误请求
    public void fetchAd(SampleAdRequest request) {
        // With no listener the fetch does nothing at all, so the listener must be set before
        // fetching.
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(adUnit)) {
            listener.onAdFetchFailed(SampleErrorCode.BAD_REQUEST);
        } else {
            listener.onAdFetchSucceeded();
        }
    }

    //移出所在布局并不再回调
    public void destroy() {
        // The listener is dropped before detaching, so any later fetchAd returns without calling
        // back.
        listener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
