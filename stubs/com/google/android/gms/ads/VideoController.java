// Stand-in for com.google.android.gms.ads.VideoController (Google Mobile Ads SDK, not served
// here): the type UnifiedNativeAd.getVideoController() returns. No ad is ever delivered, so none
// is made.
package com.google.android.gms.ads;

public final class VideoController {

    VideoController() {
    }
}
