/*
 * Holds the views of one user row with its favourite heart. The public constructor collects the
 * five tagged views through mapBindings, stores them and marks itself dirty. The layout binds no
 * data, so executeBindings just resets dirtyFlags, and the row's content is set by whoever holds
 * the fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One user row: picture, names and the favourite heart.
 *
 * Binds layout/item_following_user_list. Its root carries the tag
 * "layout/item_following_user_list_0" and each bound view the tag "binding_N" of its slot:
 * - 0: RelativeLayout rootLayout
 * - 1: CircleImageView profileImage
 * - 2: TextView fullNameText
 * - 3: TextView usernameText
 * - 4: ImageView favoriteIcon
 */
public class FollowingUserBinding extends ViewDataBinding {

    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final RelativeLayout rootLayout;
    public final CircleImageView profileImage;
    public final TextView fullNameText;
    public final TextView usernameText;
    public final ImageView favoriteIcon;

    public FollowingUserBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, 0 to 4, match the listed views. The private constructor casts each by index,
        // so a type mismatch throws ClassCastException there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FollowingUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.profileImage = (CircleImageView) bindings[1];
        this.fullNameText = (TextView) bindings[2];
        this.usernameText = (TextView) bindings[3];
        this.favoriteIcon = (ImageView) bindings[4];
        // Clearing the tags after lookup leaves the views without their binding_N markers.
        this.rootLayout.setTag(null);
        this.profileImage.setTag(null);
        this.fullNameText.setTag(null);
        this.usernameText.setTag(null);
        this.favoriteIcon.setTag(null);
        setRootTag(root);
        // dirtyFlags starts at -1 (all bits set); invalidateAll narrows it to 1 and requests a
        // rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id returns false, since nothing can be set on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
