/*
 * Shows a yes/no dialog before deleting the file at the activity's current position: yes deletes
 * the file on disk and, only when that delete returns true, tells the activity to drop that entry
 * through deleteImage; no just cancels the dialog.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.instatag.InstaSaver.activity.GalleryFullViewActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

/**
 * A [GalleryDeleteClickListener] used to Handle click events for the GalleryDeleteClickListener view(s).
 * Asks for confirmation, then deletes the current file.
 */
public class GalleryDeleteClickListener implements View.OnClickListener {

    private final GalleryFullViewActivity activity;

    public GalleryDeleteClickListener(GalleryFullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity.activity);

        alertBuilder.setPositiveButton(activity.getResources().getString(R.string.yes),
                (dialogInterface, i) -> {
                    // position is read when yes is tapped, not when the dialog was built, so a
                    // page change in between would target the newer index.
                    if (activity.files.get(activity.position).delete()) {
                        activity.deleteImage(activity.position);
                    }
                });

        String no = activity.getResources().getString(R.string.no);
        DialogInterface.OnClickListener listener =
                (dialog, which) -> dialog.cancel();
        alertBuilder.setNegativeButton(no, listener);

        AlertDialog alert = alertBuilder.create();
        alert.setTitle(activity.getResources().getString(R.string.do_u_want_to_dlt));
        alert.show();
    }
}
