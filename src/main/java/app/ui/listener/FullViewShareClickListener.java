package app.ui.listener;

import android.os.Build;
import android.view.View;

import com.example.instatag.InstaSaver.activity.FullViewActivity;

/**
 * A [FullViewShareClickListener] used to Handle click events for the FullViewShareClickListener view(s).
 * Shares the media once permissions allow it.
 */
public class FullViewShareClickListener implements View.OnClickListener {
    private final FullViewActivity activity;

    public FullViewShareClickListener(FullViewActivity fullViewActivity) {
        this.activity = fullViewActivity;
    }

    public void onClick(View v) {
        // This is set before the permission check, so the next step acts as a share. Request code
        // 100 is shared with download and repost.
        this.activity.downloadAction = "Share";
        if (Build.VERSION.SDK_INT >= 23) {
            FullViewActivity.checkPermissions(this.activity, 100);
        } else {
            this.activity.downloadMedia();
        }
    }
}
