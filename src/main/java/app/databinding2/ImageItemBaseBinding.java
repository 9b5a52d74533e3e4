/*
 * Stores an item layout's four views as public final fields for a subclass that maps them and owns
 * the rebinding logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBaseBinding extends ViewDataBinding {

    public final ImageView videoIcon;
    public final ImageView thumbnailImage;
    public final RelativeLayout rootLayout;

    public final TextView fileNameText;

    /**
     * ImageItemBinding passes slot 2 first and slot 1 second, so the order of the two ImageView
     * parameters decides which view becomes the icon.
     */
    public ImageItemBaseBinding(Object bindingComponent, View root,
                                   int localFieldCount, ImageView videoIcon, ImageView thumbnailImage, RelativeLayout rootLayout, TextView fileNameText) {
        super(bindingComponent, root, localFieldCount);
        this.videoIcon = videoIcon;
        this.thumbnailImage = thumbnailImage;
        this.rootLayout = rootLayout;
        this.fileNameText = fileNameText;
    }
}
