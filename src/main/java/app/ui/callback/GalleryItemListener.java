/*
 * Callback that receives the position of a clicked gallery item.
 */
package app.ui.callback;

public interface GalleryItemListener {
    void onItemClicked(int position);
}
