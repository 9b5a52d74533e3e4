/*
 * Selection handler for a StickerAdapter row: after App.safeClick, it records the position, calls
 * notifyDataSetChanged so all rows rebind, then passes the tapped directory and its index to the
 * adapter's FileLoadCallback.load.
 */
package app.adapter;

import android.view.View;

import shared.view.App;

public class StickerClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.safeClick(v, false, v, 500L);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.listener.load(adapter.files[position],position);
    }
}
