package app.profile.effects;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

/*
 * Sizes every native ad slot to the list width, then starts loading the first ad.
 */
public class AdSizeRunnable implements Runnable {
    public final TrendingFragment trendingFragment;
    public AdSizeRunnable(TrendingFragment trendingFragment) {
        this.trendingFragment = trendingFragment;
    }
    @Override
    public void run() {
        float scale = trendingFragment.getResources()
                .getDisplayMetrics().density;
        // The pixel width less 10 is divided by density: 1080 px at density 3.0 gives 356.
        int adWidth = (int) ((trendingFragment.recyclerView
                .getWidth() - 10)/scale);
        AdSize adSize = new AdSize(adWidth,150);
        int adIndex;
        // These are the same indices as the insertion loop, so each cast finds an inserted ad view
        // while items is unchanged.
        for (adIndex=3;adIndex<trendingFragment.items.size();adIndex+=4) {
            NativeExpressAdView adView = (NativeExpressAdView) trendingFragment.items.get(adIndex);
            adView.setAdSize(adSize);
        }
        TrendingFragment.loadAdAt(trendingFragment,3);

    }
}
