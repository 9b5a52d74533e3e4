/*
 * Binds the user detail screen exactly as FollowingActivityBinding does, including its five-slot
 * includedLayouts table and its header-only local field.
 */
package app.client.main.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * A user's detail screen: header, tabs and pager.
 *
 * Binds layout/activity_story_feed_detail, laid out as layout/activity_following (same slots and tags, its root tagged
 * "layout/activity_story_feed_detail_0"), so it binds as FollowingActivityBinding does.
 */
public class StoryFeedDetailActivityBinding extends FollowingActivityBinding {

    public StoryFeedDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
