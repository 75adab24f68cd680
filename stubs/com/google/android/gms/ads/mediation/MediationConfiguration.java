// Stand-in for the AdMob SDK (see MobileAds): one mediation configuration of an adapter.
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {
}
