// Stand-in for com.facebook.ads.AudienceNetworkAds (Facebook Audience Network, not served here).
// There is no ad network behind the stand-ins, so initializing does no work.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // nothing to start: the stand-in never requests ads
    }
}
