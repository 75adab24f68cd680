/*
 * Base callback class with empty default methods, so a subclass overrides only the ad events it
 * needs.
 */
package com.galtetec.admobsdk.sample;

public abstract class SampleAdListener {
    //广告加载失败
    public void onAdFetchFailed(SampleErrorCode code) {
    }
    //广告加载成功
    public void onAdFetchSucceeded() {
    }
    //广告关闭
    public void onAdClosed() {
    }

    //广告全屏
    public void onAdFullScreen() {
    }
}
