/*
 * Handles a tap on one cover category row. It keeps the adapter and the index it was bound with;
 * on click it updates the adapter's selection, refreshes every row and then notifies the adapter's
 * callback.
 */
package app.adapter;

import android.view.View;

import shared.view.App;

public class CoverCategoryClickListener implements View.OnClickListener {

    public final CoverCategoryAdapter adapter;
    public final int position;

    public CoverCategoryClickListener(CoverCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.safeClick(v, false, v, 500L);
        // The selection is stored before the full refresh so rebinding sees the new index. The
        // callback then gets the folder.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.listener.onCoverCategoryPicked(adapter.files[position],position);
    }
}
