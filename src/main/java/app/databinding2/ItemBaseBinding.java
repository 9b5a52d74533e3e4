/*
 * Stores an item layout's container, two icons and two texts as public final fields. The
 * constructor passes its first three arguments to ViewDataBinding and keeps every view without
 * checks. A subclass must therefore supply the views in parameter order and provide the rebinding
 * logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public final LinearLayout itemContainer;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ItemBaseBinding(Object bindingComponent, View root,
                              int localFieldCount, LinearLayout itemContainer, ImageView leadingIcon,
                              ImageView trailingIcon, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
