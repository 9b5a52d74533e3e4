/*
 * Ad listener for one slot of TrendingFragment. Whatever the outcome, it asks the fragment to load
 * the ad at a later index, so loads run down the list one slot after another.
 */
package app.profile.effects;

import com.google.android.gms.ads.AdListener;

/**
 * Both overrides pass index + 4 to loadAdAt; for example, index 2 passes 6.
 */
public class TrendingAdListener extends AdListener {

    public final TrendingFragment trendingFragment;
    public final int index;

    public TrendingAdListener(TrendingFragment trendingFragment, int index) {
        this.trendingFragment = trendingFragment;
        this.index = index;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Loading moves on to the next slot whether this ad failed or loaded, so one failure does
        // not stop the chain.
        TrendingFragment.loadAdAt(trendingFragment, index + 3 + 1);
    }

    @Override
    public void onAdLoaded() {
        TrendingFragment.loadAdAt(trendingFragment, index + 3 + 1);
    }
}
