/*
 * Sends a row tap from FollowingUserAdapter to its UserClickListener, with the bound position and
 * the user of the StoryReel read from items at that position when tapped.
 */
package app.ui.feed;

import android.view.View;

public class FollowingSelectClickListener implements View.OnClickListener {
    public final FollowingUserAdapter adapter;
    public final int position;

    public FollowingSelectClickListener(FollowingUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onUserClicked(position,adapter.items.get(position).user);
    }
}
