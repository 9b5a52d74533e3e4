/*
 * Opens the story detail screen for one user from the story list. The reel at the position
 * captured at bind time is read from the adapter's users. Its user's id, full name, username and
 * profile picture URL are sent as string extras, under the same keys the timeline's author tap
 * uses.
 */
package app.ui.feed;

import android.content.Intent;
import android.view.View;

import app.model.story2.StoryReel;
import app.ui.callback.Refreshable;

import com.example.instatag.InstaSaver.activity.MainActivity;
import com.example.instatag.InstaSaver.activity.StoryFeedDetailActivity;

public class UserStoryClickListener implements View.OnClickListener {

    public final UserListAdapter adapter;
    public final int position;

    public UserStoryClickListener(UserListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Refreshable refreshable = adapter.host;
        StoryReel reel = adapter.users.get(position);

        MainActivity activity = (MainActivity) refreshable;
        Intent intent = new Intent(activity.context, StoryFeedDetailActivity.class);
        intent.putExtra("UserId", "" + reel.user.pk);
        intent.putExtra("Name", "" + reel.user.full_name);
        intent.putExtra("UserName", "" + reel.user.username);
        intent.putExtra("ProfileImage", "" + reel.user.profile_pic_url);
        activity.startActivity(intent);
    }
}
