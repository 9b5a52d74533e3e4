package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the four views of an image item. Each field is final and set once from the constructor
 * arguments, so callers must keep the parameter order.
 */
public abstract class ImageItemBaseBinding extends ViewDataBinding {

    public final ImageView primaryImage;
    public final ImageView cameraIcon;
    public final RelativeLayout rootLayout;

    public final TextView fileNameText;

    public ImageItemBaseBinding(Object bindingComponent, View root,
                                   int localFieldCount, ImageView primaryImage, ImageView cameraIcon, RelativeLayout rootLayout, TextView fileNameText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryImage = primaryImage;
        this.cameraIcon = cameraIcon;
        this.rootLayout = rootLayout;
        this.fileNameText = fileNameText;
    }
}
