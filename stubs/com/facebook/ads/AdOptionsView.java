// Stand-in for com.facebook.ads.AdOptionsView, the AdChoices icon (Facebook Audience Network, not
// served here): an empty view, since there is never an ad to describe.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {

    /**
     * nativeAd and nativeAdLayout are ignored, and no AdChoices icon is added.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
