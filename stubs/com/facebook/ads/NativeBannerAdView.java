// Stand-in for com.facebook.ads.NativeBannerAdView (Facebook Audience Network, not served here).
// The stand-in never loads an ad, so render has nothing to draw and gives an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    public enum Type {
        HEIGHT_50,
        HEIGHT_120
    }

    private NativeBannerAdView() {
    }

    /**
     * Ignores type; the Audience Network sizes its view by it.
     */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }
}
