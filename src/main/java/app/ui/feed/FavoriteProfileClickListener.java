/*
 * Passes a tap on a favorites row to the adapter's FavoriteActvity, which opens the story detail
 * for the UserInfo at the position captured when the row was bound.
 */
package app.ui.feed;

import android.view.View;

public class FavoriteProfileClickListener implements View.OnClickListener {
    public final FavoriteUserAdapter adapter;
    public final int position;

    public FavoriteProfileClickListener(FavoriteUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.openStoryDetail(adapter.items.get(position));
    }
}
