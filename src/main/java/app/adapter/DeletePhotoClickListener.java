/*
 * Handles the confirm button of the delete dialog that PhotoFrameAdapter builds. It closes the
 * adapter's current dialog, deletes the file behind uri, drops the entry at position from the
 * adapter's paths and recreates the host activity with a fade.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;

import java.io.File;

public class DeletePhotoClickListener implements View.OnClickListener {

    public final PhotoFrameAdapter adapter;
    public final Uri uri;
    public final int position;

    public DeletePhotoClickListener(PhotoFrameAdapter adapter, Uri uri, int position) {
        this.adapter = adapter;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.dismiss();
        // If the file is missing or delete returns false, the only effect is the dismissed dialog;
        // exceptions, such as one from a URI whose path is null, are printed and swallowed.
        try {
            File file = new File(uri.getPath());
            if (file.exists()) {
                if (file.delete()) {
                    adapter.paths.remove(position);
                    adapter.notifyItemRangeRemoved(position, 1);
                    int range = adapter.paths.size();
                    adapter.notifyItemRangeChanged(position, range);
                    adapter.notifyDataSetChanged();
                    adapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    adapter.activity.recreate();
                    System.out.println("file Deleted :" + uri.getPath());
                } else {
                    System.out.println("file not Deleted :" + uri.getPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
