/*
 * Ad listener for the bios list that, when a native ad loads or fails, asks
 * BiosDetailsActivity.setupNativeAd to handle the ad slot four positions later.
 */
package app.ui.handlers;

import com.example.instatag.Activity.BiosDetailsActivity;

public class BiosAdListener extends com.google.android.gms.ads.AdListener {
    public final BiosDetailsActivity activity;
    public final int pageIndex;

    public BiosAdListener(BiosDetailsActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failure also moves on, so one bad ad does not stop the chain; for example, pageIndex 3
        // leads to 7, the same every-fourth slots BiosAdResizer sizes.
        BiosDetailsActivity.setupNativeAd(activity, pageIndex + 3 + 1);
    }

    @Override
    public void onAdLoaded() {
        BiosDetailsActivity.setupNativeAd(activity, pageIndex + 3 + 1);
    }
}
