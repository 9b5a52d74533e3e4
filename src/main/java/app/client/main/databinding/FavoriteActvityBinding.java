/*
 * Holds the favourites screen's views once mapBindings has found them by tag, and keeps the header
 * include's binding in step with its own. The constructor maps and casts the views, then calls
 * invalidateAll, which marks this binding and the header dirty and asks for a rebind.
 * executeBindings later clears the flags and runs the header's bindings. In dirtyFlags, bit 0 is
 * the header field and bit 1 is a full invalidation, and hasPendingBindings reports true while any
 * bit is set here or in the header.
 */
package app.client.main.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.databinding2.HeaderBaseBinding;

/**
 * The favourites screen: header, pull-to-refresh list and empty view.
 *
 * Binds layout/activity_favorite_actvity. Its root carries the tag
 * "layout/activity_favorite_actvity_0" and each bound view the tag "binding_N" of its slot:
 * - 1: include of layout/layout_header in slot 0 (header)
 * - 2: SwipeRefreshLayout swipeRefresh
 * - 3: RecyclerView recyclerView
 * - 4: TextView emptyView
 */
public class FavoriteActvityBinding extends ViewDataBinding {

    public static final IncludedLayouts includedLayouts;
    static {
        // Five slots, matching the count given to mapBindings; the header include is looked for
        // inside the view in slot 0, and its binding lands in slot 1.
        includedLayouts = new IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[] {"layout_header"}, new int[] {1},
            new int[] {com.sixsonic.instaplus.tag.bio.caption.R.layout.layout_header});
    }
    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final HeaderBaseBinding header;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    public FavoriteActvityBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 of the mapped array is not read here; the views come from slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, null));
    }

    private FavoriteActvityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the header binding, which onFieldChange watches as field 0.
        super(bindingComponent, root, 1);
        this.header = (HeaderBaseBinding) bindings[1];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.emptyView = (TextView) bindings[4];
        // Clears the binding_N tags mapBindings matched on, now that the views are held in fields.
        this.swipeRefresh.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
            // Bit 1 sits above the single field bit, so a full invalidation never reads as a
            // header change.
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
