/*
 * Forwards a row tap from FavoriteListAdapter to its UserClickListener, with the bound position
 * and the ReelUser read from items at that position when tapped.
 */
package app.ui.feed;

import android.view.View;

public class SelectItemClickListener implements View.OnClickListener {
    public final FavoriteListAdapter adapter;
    public final int position;

    public SelectItemClickListener(FavoriteListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onUserClicked(position,adapter.items.get(position));
    }
}
