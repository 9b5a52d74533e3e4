/*
 * Selection handler for a FrameAdapter row: after App.safeClick, it stores the position, calls
 * notifyDataSetChanged so every row rebinds, then reports the chosen directory and index through
 * the adapter's FrameCategoryCallback.
 */
package app.adapter;

import android.view.View;

import shared.view.App;

public class FrameClickListener implements View.OnClickListener {

    public final FrameAdapter adapter;
    public final int position;

    public FrameClickListener(FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.safeClick(v, false, v, 500L);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.listener.onFrameCategoryPicked(adapter.files[position], position);
    }
}
