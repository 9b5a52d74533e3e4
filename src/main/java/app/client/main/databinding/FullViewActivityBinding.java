/*
 * Holds the views of the post or story full view. None of them has a bound expression, so the
 * binding only tracks whether a rebind is pending. The constructor maps seven slots, keeps six of
 * them, clears their tags, records itself on the root and marks itself dirty, and executeBindings
 * then has nothing to do but clear dirtyFlags. There are no included layouts and no local fields,
 * so onFieldChange never marks anything.
 */
package app.client.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * The full view of a post or story: pager, page dots and the action buttons.
 *
 * Binds layout/activity_full_view. Its root carries the tag
 * "layout/activity_full_view_0" and each bound view the tag "binding_N" of its slot:
 * - 1: ViewPager viewPager
 * - 2: LinearLayout dotsLayout
 * - 3: ImageView backButton
 * - 4: ImageView downloadButton
 * - 5: ImageView shareButton
 * - 6: ImageView repostButton
 */
public class FullViewActivityBinding extends ViewDataBinding {

    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final ViewPager viewPager;
    public final LinearLayout dotsLayout;
    public final ImageView backButton;
    public final ImageView downloadButton;
    public final ImageView shareButton;
    public final ImageView repostButton;

    public FullViewActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the binding_N tags up to 6; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private FullViewActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed.
        super(bindingComponent, root, 0);
        this.viewPager = (ViewPager) bindings[1];
        this.dotsLayout = (LinearLayout) bindings[2];
        this.backButton = (ImageView) bindings[3];
        this.downloadButton = (ImageView) bindings[4];
        this.shareButton = (ImageView) bindings[5];
        this.repostButton = (ImageView) bindings[6];
        this.viewPager.setTag(null);
        this.dotsLayout.setTag(null);
        this.backButton.setTag(null);
        this.downloadButton.setTag(null);
        this.shareButton.setTag(null);
        this.repostButton.setTag(null);
        // Records this binding on the root view so it can later be found from that view.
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
            // With no fields, bit 0 alone stands for a full invalidation; the initial -1L also
            // counts as pending until the first executeBindings.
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
