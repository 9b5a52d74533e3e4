/*
 * Reports a grid tap to the FileGridAdapter's GalleryItemListener with the position captured at
 * bind time; only the index is passed, not the file.
 */
package app.ui.feed;

import android.view.View;

public class FileItemClickListener implements View.OnClickListener {
    public final FileGridAdapter adapter;
    public final int position;

    public FileItemClickListener(FileGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClicked(position);
    }
}
