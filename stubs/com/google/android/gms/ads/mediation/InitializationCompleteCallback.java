// Stand-in for the AdMob SDK (see MobileAds).
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();
}
