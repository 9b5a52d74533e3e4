package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.StoryFeedDetailActivity;

/**
 * A [FeedDetailBackListener] used to Handle click events for the Back control interactions.
 */
public class FeedDetailBackListener implements View.OnClickListener {
    private final StoryFeedDetailActivity activity;
    public FeedDetailBackListener(StoryFeedDetailActivity storyFeedDetailActivity) {
        this.activity = storyFeedDetailActivity;
    }
    @Override
    public void onClick(View v) {
        // This takes the same path as the system back key, so any onBackPressed override applies
        // here too.
        this.activity.onBackPressed();
    }
}
