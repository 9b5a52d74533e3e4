// Stand-in for com.facebook.ads.NativeAd (Facebook Audience Network, not served here). See
// NativeAdBase: it never loads, so there is never an ad to bind to views.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        // no ad is ever loaded, so there is nothing to bind the views to
    }
}
