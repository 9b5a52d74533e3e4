package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Six slots: the root at 0, the header row at 1, the container at 2, the header binding at 3,
 * and id-matched views at 4 and 5.
 */
public class AccountListBinding extends AccountListBaseBinding  {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new IncludedLayouts(
            6);
        // The header layout sits inside slot 1 (the header row) and its binding fills slot 3.
        includedLayouts.setIncludes(
            1, new String[] {"layout_header"}, new int[] {3}, new int[] {com.sixsonic.instaplus.tag.bio.caption.R.layout.layout_header});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.rvMultiAccountList, 4);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvAddNewAccount, 5);
    }
    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final RelativeLayout screenRoot;
    public final RelativeLayout headerRow;

    public AccountListBinding(DataBindingComponent bindingComponent, View root) {
        // The size 6 is one past the highest slot used, which is 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private AccountListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With one local field, invalidateAll() sets bit 1 (0x2).
        super(bindingComponent, root, 1
            , (HeaderBaseBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.screenRoot = (RelativeLayout) bindings[0];
        this.screenRoot.setTag(null);
        this.headerRow = (RelativeLayout) bindings[1];
        this.headerRow.setTag(null);
        // container is assigned by the super call, so its tag is reset only after it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field i is the i-th included binding; any change to it (BR._all is 0) marks
        // its bit dirty.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
