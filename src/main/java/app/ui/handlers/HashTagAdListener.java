/*
 * Ad listener for the hashtag list that, when a native ad loads or fails, asks
 * HashTagDetailsActivity.loadNativeAd to handle the slot four positions later.
 */
package app.ui.handlers;

import com.example.instatag.Activity.HashTagDetailsActivity;

public class HashTagAdListener extends com.google.android.gms.ads.AdListener {
    public final HashTagDetailsActivity activity;
    public final int pageIndex;

    public HashTagAdListener(HashTagDetailsActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failure also moves on, so one bad ad does not stop the chain; for example, pageIndex 3
        // leads to 7, matching the slots HashTagAdResizer sizes.
        HashTagDetailsActivity.loadNativeAd(activity, pageIndex + 3 + 1);
    }

    @Override
    public void onAdLoaded() {
        HashTagDetailsActivity.loadNativeAd(activity, pageIndex + 3 + 1);
    }
}
