/*
 * Ad listener for the captions list that, when a native ad loads or fails, asks
 * CaptionDetailsActivity.setupNativeAd to handle the slot four positions later.
 */
package app.ui.handlers;

import com.example.instatag.Activity.CaptionDetailsActivity;

public class CaptionAdListener extends com.google.android.gms.ads.AdListener {
    public final CaptionDetailsActivity activity;
    public final int pageIndex;

    public CaptionAdListener(CaptionDetailsActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failure also moves on, so one bad ad does not stop the chain; for example, pageIndex 3
        // leads to 7, matching the slots CaptionAdResizer sizes.
        CaptionDetailsActivity.setupNativeAd(activity, pageIndex + 3 + 1);
    }

    @Override
    public void onAdLoaded() {
        CaptionDetailsActivity.setupNativeAd(activity, pageIndex + 3 + 1);
    }
}
