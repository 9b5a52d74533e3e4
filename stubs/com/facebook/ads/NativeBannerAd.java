// Stand-in for com.facebook.ads.NativeBannerAd (Facebook Audience Network, not served here). See
// NativeAdBase: it never loads.
package com.facebook.ads;

import android.content.Context;

/**
 * This stub lacks the library's registerViewForInteraction.
 */
public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
