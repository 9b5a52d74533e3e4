/*
 * Abstract base holding the four views of one stories-row item, which a concrete subclass finds
 * and passes in; the constructor only stores them.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shared fields for a stories row item: picture, full name and user name.
 */
public abstract class StoryItemBaseBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final TextView nameText;
    public final CircleImageView profileImage;
    public final TextView userNameText;

    public StoryItemBaseBinding(Object bindingComponent, View root,
                                int localFieldCount, RelativeLayout rootLayout, TextView nameText,
                                CircleImageView profileImage, TextView userNameText) {
        // localFieldCount is passed on unchanged. nameText and userNameText are both TextViews, so
        // only their position in the call tells them apart.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.profileImage = profileImage;
        this.userNameText = userNameText;
    }
}
