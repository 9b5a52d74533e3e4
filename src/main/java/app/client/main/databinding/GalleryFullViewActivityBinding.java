/*
 * Holds the views of the downloaded-file full view. None of them carries a bound expression, so
 * this binding only tracks whether a rebind is pending. The constructor maps six slots, keeps the
 * five view slots, clears their tags, records itself on the root and marks itself dirty through
 * invalidateAll, and executeBindings just resets dirtyFlags. With no includes and no local fields,
 * onFieldChange always returns false and setVariable accepts nothing.
 */
package app.client.main.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * The full view of downloaded files: pager and the action buttons.
 *
 * Binds layout/activity_gallery_full_view. Its root carries the tag
 * "layout/activity_gallery_full_view_0" and each bound view the tag "binding_N" of its slot:
 * - 1: ViewPager viewPager
 * - 2: ImageView backButton
 * - 3: ImageView deleteButton
 * - 4: ImageView shareButton
 * - 5: ImageView downloadButton
 */
public class GalleryFullViewActivityBinding extends ViewDataBinding {

    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final ViewPager viewPager;
    public final ImageView backButton;
    public final ImageView deleteButton;
    public final ImageView shareButton;
    public final ImageView downloadButton;

    public GalleryFullViewActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots cover binding tags 0 to 5; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private GalleryFullViewActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewPager = (ViewPager) bindings[1];
        this.backButton = (ImageView) bindings[2];
        this.deleteButton = (ImageView) bindings[3];
        this.shareButton = (ImageView) bindings[4];
        this.downloadButton = (ImageView) bindings[5];
        // The binding_N tags only served mapBindings and are dropped once the views are held.
        this.viewPager.setTag(null);
        this.backButton.setTag(null);
        this.deleteButton.setTag(null);
        this.shareButton.setTag(null);
        this.downloadButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
            // Bit 0 marks a full invalidation; since dirtyFlags starts at -1L, hasPendingBindings
            // is true from construction until executeBindings runs.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
