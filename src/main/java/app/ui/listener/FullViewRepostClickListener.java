package app.ui.listener;

import android.os.Build;
import android.view.View;

import com.example.instatag.InstaSaver.activity.FullViewActivity;

/**
 * A [FullViewRepostClickListener] used to Handle click events for the FullViewRepostClickListener view(s).
 * Reposts the media once permissions allow it.
 */
public class FullViewRepostClickListener implements View.OnClickListener {

    private final FullViewActivity activity;

    public FullViewRepostClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is set before the permission check, so the next step acts as a repost. Request code
        // 100 is shared with download and share.
        activity.downloadAction = "Repost";
        // Build.VERSION_CODES.M is 23, the same cutoff the download and share listeners write as a
        // literal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FullViewActivity.checkPermissions(activity, 100);
        } else {
            activity.downloadMedia();
        }
    }
}
