/*
 * Forwards a tap to the FileViewAdapter's callback with the position captured when the listener
 * was created; no item is passed.
 */
package app.ui.feed;

import android.view.View;

public class MediaItemClickListener implements View.OnClickListener {
    public final FileViewAdapter adapter;
    public final int position;

    public MediaItemClickListener(FileViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClicked(position);
    }
}
