/*
 * Forwards a heart-icon tap from FavoriteListAdapter to its UserSelectListener, passing the bound
 * position and the ReelUser looked up at that position when tapped.
 */
package app.ui.feed;

import android.view.View;

public class FavoriteToggleClickListener implements View.OnClickListener {
    public final FavoriteListAdapter adapter;
    public final int position;

    public FavoriteToggleClickListener(FavoriteListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.favoriteListener.onUserSelected(position,adapter.items.get(position));
    }
}
