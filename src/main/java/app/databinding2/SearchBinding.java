/*
 * Binds a search layout that declares no variables but includes layout_header. mapBindings fills a
 * 9-entry array in which slot 3 holds the header's own binding, and the constructor passes the
 * views and that binding to SearchBaseBinding. Invalidation, pending checks and execution each
 * handle this binding's flags first and then the header.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Nine slots: the root at 0, two linear layouts at 1 and 2, the header binding at 3, and
 * id-matched views at 4 to 8.
 */
public class SearchBinding extends SearchBaseBinding  {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new IncludedLayouts(
            9);
        // The include sits under slot 1, the searchContainer LinearLayout. mapBindings stores the
        // included layout's binding at slot 3 rather than its view.
        includedLayouts.setIncludes(
            1, new String[] {"layout_header"}, new int[] {3}, new int[] {com.sixsonic.instaplus.tag.bio.caption.R.layout.layout_header});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.RLEdittextLayout, 4);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.etSearchText, 5);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.imSearch, 6);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tv_NoResult, 7);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.rvUserSearchLis, 8);
    }
    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final RelativeLayout screenRoot;
    public final LinearLayout searchContainer;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With one local field, invalidateAll() sets bit 1 (0x2). Arguments are positional and must follow the
        // SearchBaseBinding parameter order, not the slot order.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[4]
            , (EditText) bindings[5]
            , (HeaderBaseBinding) bindings[3]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (TextView) bindings[7]
            );
        // Slots 0 and 1 have no ids in viewsWithIds. They are found by layout tags and kept in
        // this class rather than the base.
        this.screenRoot = (RelativeLayout) bindings[0];
        this.screenRoot.setTag(null);
        this.searchContainer = (LinearLayout) bindings[1];
        this.searchContainer.setTag(null);
        // resultsContainer was set from slot 2 by super(), so its tag can be cleared only after
        // that call.
        this.resultsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // Runs after the flags are cleared and outside the lock, so the header's pass never runs
        // while this binding's lock is held.
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are clear, so pending work in the header
        // counts as pending for the whole screen.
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
        // The header is invalidated before requestRebind(), so it also reports pending work until
        // the scheduled pass runs.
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
                // Only local field 0 passes the check. Starting from cleared flags, a change on it
                // gives 1L << 0 = 0x1.
                this.dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
