/*
 * Click handler that undoes one selected image: it lowers that image's sortOrder in its folder,
 * refreshes the grid if it shows that folder, then drops the entry and refreshes the count and
 * list.
 */
package app.ui.handlers;

import android.view.View;

import com.example.instatag.Activity.GalleryActivity;

import shared.view.App;

public class DeleteItemClickListener implements View.OnClickListener {
    public final GalleryActivity.SelectedImageAdapter adapter;
    public final int position;

    public DeleteItemClickListener(GalleryActivity.SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        App.safeClick(view, false, view, 500L);
        try {
            // The entry's size field is used as the folder index and index as the image's place
            // there; both are read before the remove below.
            adapter.galleryActivity.folders.get(adapter.galleryActivity.selectedItems.get(position).size).images.get(adapter.galleryActivity.selectedItems.get(position).index).sortOrder--;
            if (adapter.galleryActivity.imageGridAdapter.folderIndex == adapter.galleryActivity.selectedItems.get(position).size) {
                adapter.galleryActivity.imageGridAdapter.notifyDataSetChanged();
            }
            adapter.galleryActivity.selectedItems.remove(position);
            adapter.galleryActivity.selectCountText.setText("" + adapter.galleryActivity.selectedItems.size());
            adapter.galleryActivity.selectedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
