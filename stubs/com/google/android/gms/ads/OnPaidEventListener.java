// Stand-in for the AdMob SDK (see MobileAds).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
