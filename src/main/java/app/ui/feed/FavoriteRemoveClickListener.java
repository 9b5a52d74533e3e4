/*
 * Forwards a tap on a favorites row's heart icon to FavoriteActvity.toggleFavorite, with the
 * UserInfo found at the position captured at bind time.
 */
package app.ui.feed;

import android.view.View;

public class FavoriteRemoveClickListener implements View.OnClickListener {
    public final FavoriteUserAdapter adapter;
    public final int position;

    public FavoriteRemoveClickListener(FavoriteUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.toggleFavorite(adapter.items.get(position));
    }
}
