/*
 * Binds an item layout that declares no variables. mapBindings fills a 4-entry array with the root
 * at slot 0 and three id-matched views, and the constructor hands them to StoryItemBaseBinding.
 * The flag methods only record whether the pass scheduled by invalidateAll has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StoryItemBinding extends StoryItemBaseBinding  {

    /**
     * Maps ids to slots 1 to 3; the root at slot 0 is found by its layout tag.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.story_icon, 1);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.real_name, 2);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.user_name, 3);
    }
    // non-zero while bindings are pending
    public long dirtyFlags = -1L;

    public StoryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }
    /**
     * Slots 2 and 3 are both TextViews, so their order in the super call decides which field each
     * one fills.
     */
    private StoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With no local fields, invalidateAll() sets bit 0 (0x1).
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // rootLayout is assigned by super(), so its tag is cleared only after that call.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the R.id.dataBinding key, so the view can
        // lead back to it.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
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
        // No local fields are registered, so no change is ever handled here.
        return false;
    }
}
