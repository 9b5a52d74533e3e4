package app.ui.listener;

import android.os.Build;
import android.view.View;

import com.example.instatag.InstaSaver.activity.FullViewActivity;

import app.util.AdManager;

/**
 * A [FullViewDownloadClickListener] used to Handle click events for the FullViewDownloadClickListener view(s).
 * Shows an interstitial, then downloads the media once permissions allow it.
 */
public class FullViewDownloadClickListener implements View.OnClickListener {
    private final FullViewActivity activity;

    public FullViewDownloadClickListener(FullViewActivity fullViewActivity) {
        this.activity = fullViewActivity;
    }

    public void onClick(View v) {
        AdManager.showInterstitialByPriority(activity,new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                // This runs only after the ad callback fires. downloadAction is set before either
                // branch, so the next step sees "Download".
                activity.downloadAction = "Download";
                // On API 23 and up, permissions are checked with request code 100. Share and
                // repost use the same code, so only downloadAction tells them apart.
                if (Build.VERSION.SDK_INT >= 23) {
                    FullViewActivity.checkPermissions(activity, 100);
                } else {
                    activity.downloadMedia();
                }
            }
        });
        }
}
