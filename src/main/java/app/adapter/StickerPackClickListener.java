/*
 * Selection handler for a PackItemAdapter row: after App.safeClick, it stores the position in
 * selectedPosition, rebinds all rows with notifyDataSetChanged, then calls open on the adapter's
 * listener with the tapped entry of files and its index.
 */
package app.adapter;

import android.view.View;

import shared.view.App;

public class StickerPackClickListener implements View.OnClickListener {

    public final PackItemAdapter adapter;
    public final int position;

    public StickerPackClickListener(PackItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.safeClick(v, false, v, 500L);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.listener.open(adapter.files[position], position);
    }
}
