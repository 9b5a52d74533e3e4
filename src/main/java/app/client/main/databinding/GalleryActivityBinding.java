/*
 * Binds the gallery screen through FollowingActivityBinding, which also supplies the five-slot
 * includedLayouts table used to map this layout's views.
 */
package app.client.main.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The downloads gallery: header, tabs and pager.
 *
 * Binds layout/activity_gallery, laid out as layout/activity_following (same slots and tags, its root tagged
 * "layout/activity_gallery_0"), so it binds as FollowingActivityBinding does.
 */
public class GalleryActivityBinding extends FollowingActivityBinding {

    public GalleryActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
