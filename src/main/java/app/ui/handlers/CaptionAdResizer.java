/*
 * Runnable that gives each native ad in the captions list one size fitted to the list width, then
 * starts ad setup at the first ad slot, index 3.
 */
package app.ui.handlers;

import com.example.instatag.Activity.CaptionDetailsActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

public class CaptionAdResizer implements Runnable {
    public final CaptionDetailsActivity activity;

    public CaptionAdResizer(CaptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        float scale = activity.getResources().getDisplayMetrics().density;
        // getWidth is in pixels and is 0 until the list is laid out; dividing by density gives dp,
        // e.g. (1080 - 10) / 3.0 = 356.67, truncated to 356.
        int adWidth = (int) ((activity.recyclerView.getWidth() - 10) / scale);
        AdSize adSize = new AdSize(adWidth, 150);
        // Ads sit at indexes 3, 7, 11 and so on; any other type at these slots makes the cast
        // throw ClassCastException.
        for (int i = 3; i < activity.captions.size(); i += 4) {
            NativeExpressAdView currentNativeAd = (NativeExpressAdView) activity.captions.get(i);
            currentNativeAd.setAdSize(adSize);
        }
        CaptionDetailsActivity.setupNativeAd(activity, 3);
    }
}
