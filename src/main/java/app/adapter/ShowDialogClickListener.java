/*
 * Shows the delete dialog of one PhotoFrameAdapter row. It copies adapter.dialog when constructed
 * and writes that copy back into the adapter on click before showing it, so the dismiss and delete
 * listeners, which read the field, act on this row's dialog.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;

import shared.view.App;

public class ShowDialogClickListener implements View.OnClickListener {

    public final PhotoFrameAdapter adapter;
    // the dialog built for the item this listener belongs to
    public final Dialog dialog;

    public ShowDialogClickListener(PhotoFrameAdapter adapter) {
        this.adapter = adapter;
        this.dialog = adapter.dialog;
    }

    @Override
    public void onClick(View v) {
        App.safeClick(v, false, v, 500L);
        adapter.dialog = dialog;
        adapter.dialog.show();
    }
}
