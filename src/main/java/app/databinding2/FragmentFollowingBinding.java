/*
 * Holds the views of the user-list screen: refresh container, list, empty text and paging spinner.
 * mapBindings fills an array that the private constructor reads from index 1 up. The constructor
 * then requests a single binding pass, which does nothing but clear dirtyFlags.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list of users with pull-to-refresh, empty view and a paging spinner.
 *
 * Binds layout/fragment_following. Its root carries the tag
 * "layout/fragment_following_0" and each bound view the tag "binding_N" of its slot:
 * - 1: SwipeRefreshLayout swipeRefreshLayout
 * - 2: RecyclerView recyclerView
 * - 3: TextView emptyView
 * - 4: ProgressBar progressBar
 */
public class FragmentFollowingBinding extends ViewDataBinding {

    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final ProgressBar progressBar;

    public FragmentFollowingBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers slots 0 to 4. The fields use slots 1 to 4, and nothing reads slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FragmentFollowingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.emptyView = (TextView) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        // Tags are reset once the views are held, so the binding_N markers are gone after
        // construction.
        this.swipeRefreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // invalidateAll sets dirtyFlags to 1 and requests a rebind. hasPendingBindings returns
        // true until that pass runs.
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
            // Only this binding's own flags count, because the layout includes no other binding.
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
        // Always false, because no local field is registered to observe.
        return false;
    }
}
