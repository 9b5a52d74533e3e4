/*
 * Binds an item layout that declares no variables. mapBindings fills a 4-entry array with the root
 * at slot 0 and three id-matched views after it, and the constructor stores them through
 * ImageItemBaseBinding. The flag methods only track whether the pass scheduled by invalidateAll
 * has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageItemBinding extends ImageItemBaseBinding  {

    /**
     * Maps ids to slots 1 to 3; slot 0 is the root, found by its layout tag.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.iv_image, 1);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.ivCameraIcon, 2);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tv_fileName, 3);
    }

    // non-zero while bindings are pending
    public long dirtyFlags = -1L;

    public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageViews go in as slot 2 and then slot 1 to match the superclass parameter order.
        // Swapping them still compiles but binds the wrong views.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 flags set by the field initializer with bit 0 (0x1), because this
        // binding has no local fields.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are written under the instance lock, which matches the locked read in hasPendingBindings().
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
