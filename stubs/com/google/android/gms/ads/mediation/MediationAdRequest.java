// Stand-in for the AdMob SDK (see MobileAds): the request mediation hands a custom event.
package com.google.android.gms.ads.mediation;

import java.util.Set;

public interface MediationAdRequest {
    boolean isTesting();

    Set<String> getKeywords();
}
