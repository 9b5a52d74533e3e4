package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.FollowingActivity;

/**
 * A [FollowingBackClickListener] used to Handle click events for the Back control interactions.
 */
public class FollowingBackClickListener implements View.OnClickListener {
    /**
     * The attached FollowingActivity.
     */
    private final FollowingActivity activity;

    /**
     * Creates a FollowingBackClickListener for the given FollowingActivity instance.
     */
    public FollowingBackClickListener(FollowingActivity followingActivity) {
        this.activity = followingActivity;
    }

    /**
     * Handles click events within the hosting screen.
     */
    public void onClick(View view) {
        // Delegates to onBackPressed, so the back button and the system back key share one path,
        // including any override in FollowingActivity.
        this.activity.onBackPressed();
    }
}
