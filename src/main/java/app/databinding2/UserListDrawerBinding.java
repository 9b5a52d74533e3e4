/*
 * Binds a layout that declares no variables but includes two other layouts, a header and a drawer.
 * mapBindings fills a 9-entry array in which slots 3 and 4 hold those included bindings, and the
 * constructor passes them with the views to DrawerBaseBinding. invalidateAll, hasPendingBindings
 * and executeBindings each handle this binding's flags first and then both included bindings,
 * header before drawer.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UserListDrawerBinding extends DrawerBaseBinding  {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new IncludedLayouts(
            9);
        // layout_header is included under slot 1, the container LinearLayout, and its binding is
        // stored at slot 3.
        includedLayouts.setIncludes(
            1, new String[] {"layout_header"}, new int[] {3}, new int[] {com.sixsonic.instaplus.tag.bio.caption.R.layout.layout_header});
        // layout_drawer is included under slot 2, and its binding is stored at slot 4. The
        // constructor casts that binding to DrawerContentBinding, the type DrawerBinding extends.
        includedLayouts.setIncludes(
            2, new String[] {"layout_drawer"}, new int[] {4}, new int[] {com.sixsonic.instaplus.tag.bio.caption.R.layout.layout_drawer});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.RVUserList, 5);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.swipeRefreshLayout, 6);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.RVTimelineList, 7);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.pr_loading_bar, 8);
    }
    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout container;

    public UserListDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    private UserListDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With two local fields, invalidateAll() sets bit 2 (1 << 2 = 0x4), the first bit past the local
        // fields.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (HeaderBaseBinding) bindings[3]
            , (DrawerContentBinding) bindings[4]
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        // drawerLayout and drawerContainer are superclass fields assigned by super(), so their
        // tags can be cleared only after that call.
        this.drawerLayout.setTag(null);
        this.drawerContainer.setTag(null);
        // Slot 1 is the only view this class keeps itself, and its tag is cleared like the others.
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // This binding clears its own flags first, then runs executeBindingsOn for each included binding in
        // turn.
        executeBindingsOn(header);
        executeBindingsOn(drawer);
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
        // Checked only when neither this binding nor the header has anything pending.
        if (drawer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        header.invalidateAll();
        // Both included bindings are invalidated before requestRebind(), so each stays pending
        // until the scheduled pass runs executeBindingsOn on it.
        drawer.invalidateAll();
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
        if (localFieldId < 2 && fieldId == 0) {
            synchronized(this) {
                // Fields 0 and 1 pass the check. Starting from cleared flags, a change on field 1
                // gives 1L << 1 = 0x2, below the 0x4 bit that invalidateAll() uses.
                this.dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
