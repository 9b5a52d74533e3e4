/*
 * Opens the story detail screen for the author of a timeline post when the row's user area is
 * tapped. The post is found in the adapter's items by the position fixed at bind time. Its
 * author's id, full name, username and profile picture URL are passed as string extras.
 */
package app.ui.feed;

import android.content.Intent;
import android.view.View;

import app.model.media2.TimelineItem;
import app.ui.callback.Selectable;

import com.example.instatag.InstaSaver.activity.MainActivity;
import com.example.instatag.InstaSaver.activity.StoryFeedDetailActivity;

public class StoryClickListener implements View.OnClickListener {

    public final TimelineAdapter adapter;
    public final int position;

    public StoryClickListener(TimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Selectable selectable = adapter.host;
        TimelineItem item = adapter.items.get(position);

        MainActivity activity = (MainActivity) selectable;
        Intent intent = new Intent(activity.context, StoryFeedDetailActivity.class);
        // Each value is joined to an empty string, so the numeric id becomes text and a null field
        // arrives as the string "null".
        intent.putExtra("UserId", "" + item.user.pk);
        intent.putExtra("Name", "" + item.user.full_name);
        intent.putExtra("UserName", "" + item.user.username);
        intent.putExtra("ProfileImage", "" + item.user.profile_pic_url);
        activity.startActivity(intent);
    }
}
