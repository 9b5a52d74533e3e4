/*
 * Cancel handler for PhotoFrameAdapter's delete dialog: it dismisses whichever dialog the
 * adapter's dialog field holds when clicked.
 */
package app.adapter;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

    public final PhotoFrameAdapter adapter;

    public DismissDialogClickListener(PhotoFrameAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
    }
}
