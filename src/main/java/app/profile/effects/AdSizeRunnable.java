package app.profile.effects;

import f.g.b.c.a.q_2;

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
        f.g.b.c.a.g_2 adSize = new f.g.b.c.a.g_2(adWidth,150);
        int minAd;
        // These are the same indices as the insertion loop, so each cast finds an inserted q_2
        // while items is unchanged.
        for (minAd=3;minAd<=trendingFragment.items.size();minAd+=4) {
            q_2 adView = (q_2) trendingFragment.items.get(minAd);
            adView.setAdSize(adSize);
        }
        TrendingFragment.loadAdAt(trendingFragment,3);

    }
}
