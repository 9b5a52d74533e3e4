/*
 * Renders a loaded native banner ad into one timeline row's banner container. The timeline adapter
 * makes one listener per ad request at bind time, pairing the new ad with that row's holder. When
 * the SDK reports a load, the ad is rendered with the adapter's context as a HEIGHT_120 native
 * banner view, and that view replaces whatever the container held.
 */
package app.ui.feed;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

public class BannerAdListener implements NativeAdListener {

    public final TimelineAdapter adapter;
    public final NativeBannerAd bannerAd;
    public final TimelineAdapter.TimelineViewHolder holder;

    public BannerAdListener(TimelineAdapter adapter, NativeBannerAd bannerAd, TimelineAdapter.TimelineViewHolder holder) {
        this.adapter = adapter;
        this.bannerAd = bannerAd;
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only render the ad this listener was created for
        if (bannerAd != null && bannerAd == ad) {
            View view = NativeBannerAdView.render(adapter.context, bannerAd, NativeBannerAdView.Type.HEIGHT_120);
            LinearLayout container = holder.binding.bannerAdContainer;
            if (container != null) {
                // Clearing first keeps a recycled row from stacking an earlier banner next to the
                // new one.
                container.removeAllViews();
            }
            holder.binding.bannerAdContainer.addView(view);
        }
    }

    @Override public void onError(Ad ad, AdError adError) { }
    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }
}
