package app.ui.handlers;

import com.example.instatag.Activity.CaptionDetailsActivity;

/**
 * Sizes every ad slot to the list's current width, then starts loading from slot 3.
 */
public class CaptionAdResizer implements Runnable {
    public final CaptionDetailsActivity activity;

    public CaptionAdResizer(CaptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        float scale = activity.getResources().getDisplayMetrics().density;
        // Pixels minus a 10px margin, divided by density. At 1080px and density 2.625 this gives
        // 1070 / 2.625 = 407.
        int adWidth = (int) ((activity.recyclerView.getWidth() - 10) / scale);
        f.g.b.c.a.g_2 adSize = new f.g.b.c.a.g_2(adWidth, 150);
        // Ad slots sit at positions 3, 7, 11, …, every fourth item.
        for (int i = 3; i <= activity.captionItems.size(); i += 4) {
            f.g.b.c.a.q_2 currentNativeAd = (f.g.b.c.a.q_2) activity.captionItems.get(i);
            currentNativeAd.setAdSize(adSize);
        }
        CaptionDetailsActivity.setupNativeAd(activity, 3);
    }
}
