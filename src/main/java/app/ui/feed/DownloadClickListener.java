/*
 * Starts a download of one timeline post, but only after an interstitial ad step. On click the ad
 * manager is asked to show an interstitial for the adapter's activity. Only when that callback
 * finishes are the post's shortcode and the "Download" action stored on the main activity. The
 * code then either requests storage permission or downloads the media directly.
 */
package app.ui.feed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import app.model.media2.TimelineItem;
import app.ui.callback.Selectable;
import app.util.AdManager;

import com.example.instatag.InstaSaver.activity.MainActivity;

public class DownloadClickListener implements View.OnClickListener {

    public final TimelineAdapter adapter;
    public final int position;

    public DownloadClickListener(TimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // adapter.context must be an Activity or this cast throws.
        AdManager.showInterstitialByPriority((Activity) adapter.context, new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                Selectable selectable = adapter.host;
                TimelineItem item = adapter.items.get(position);

                // The host must be the MainActivity; any other Selectable makes this cast throw
                // inside the ad callback.
                MainActivity activity = (MainActivity) selectable;
                String code = activity.pendingShortcode = item.code;
                activity.action = "Download";
                // Runtime permissions are only needed from API 23 on
                if (Build.VERSION.SDK_INT >= 23) {
                    activity.checkStoragePermission(101);
                } else {
                    activity.downloadMedia(code);
                }
            }
        });
    }
}
