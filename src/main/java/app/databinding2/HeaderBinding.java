/*
 * Binds the header layout, which declares no variables. mapBindings fills an 8-entry array with
 * the root at slot 0 and seven id-matched views at slots 1 to 7, and the constructor hands them to
 * HeaderBaseBinding. The dirty flag only records whether the pass scheduled by invalidateAll has
 * run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeaderBinding extends HeaderBaseBinding  {

    /**
     * Maps ids to slots. The root is found by its layout tag rather than by id, which is why slot
     * 0 is absent here.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.im_back, 1);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.RLHeadProfile, 2);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.imHeadImage, 3);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvHeadName, 4);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvHeadUserName, 5);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tv_HeaderTitle, 6);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.imInfo, 7);
    }
    // non-zero while bindings are pending
    public long dirtyFlags = -1L;

    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the root slot plus the seven ids. There are no included layouts, so null is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }
    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With no local fields, invalidateAll() sets bit 0 (0x1). The profile row (slot 2) is passed before
        // the root layout (slot 0) to match the HeaderBaseBinding parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // rootLayout was set from slot 0 by super(), so its marker tag can be cleared only after
        // that assignment.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with bit 0 and schedules a rebind. When this header sits
        // inside another binding, that binding's invalidateAll() calls this again.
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
        return false;
    }
}
