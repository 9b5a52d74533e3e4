/*
 * Holds the header layout's views as public final fields. The constructor only passes the binding
 * arguments to ViewDataBinding and stores each view, leaving all rebinding logic to a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HeaderBaseBinding extends ViewDataBinding {

    public final RelativeLayout profileHeadRow;

    public final RelativeLayout rootLayout;

    public final ImageView backButton;
    public final CircleImageView avatarImage;
    public final ImageView infoButton;
    public final TextView nameText;
    public final TextView userNameText;
    public final TextView headerTitleText;

    /**
     * Parameters are positional. HeaderBinding passes slot 2 as profileHeadRow and slot 0 as
     * rootLayout, so reordering them here would silently swap the two RelativeLayouts.
     */
    public HeaderBaseBinding(Object bindingComponent, View root,
                                int localFieldCount, RelativeLayout profileHeadRow, RelativeLayout rootLayout, ImageView backButton, CircleImageView avatarImage, ImageView infoButton,
                                TextView nameText, TextView userNameText, TextView headerTitle) {
        super(bindingComponent, root, localFieldCount);
        this.profileHeadRow = profileHeadRow;
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.avatarImage = avatarImage;
        this.infoButton = infoButton;
        this.nameText = nameText;
        this.userNameText = userNameText;
        this.headerTitleText = headerTitle;
    }

}
