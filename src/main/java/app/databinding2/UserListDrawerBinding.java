package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Nine slots: the drawer layout at 0, two containers at 1 and 2, two included bindings at 3 and 4,
 * and id-matched views at 5 to 8.
 */
public class UserListDrawerBinding extends DrawerBaseBinding  {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new IncludedLayouts(
            9);
        // The header layout sits inside slot 1 and its binding fills slot 3. The drawer layout
        // sits inside slot 2 and fills slot 4.
        includedLayouts.setIncludes(
            1, new String[] {"layout_header"}, new int[] {3}, new int[] {com.sixsonic.instaplus.tag.bio.caption.R.layout.layout_header});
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

    public UserListDrawerBinding(d.l.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    private UserListDrawerBinding(d.l.d_2 bindingComponent, View root, Object[] bindings) {
        // With two local fields, e() sets bit 2 (1 << 2 = 0x4), the first bit past the local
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
        // drawerLayout and drawerContainer are assigned by the super call, so their tags can be
        // reset only after it.
        this.drawerLayout.setTag(null);
        this.drawerContainer.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        root.setTag(d.l.g.a.dataBinding, this);
        e();
    }
    @Override
    public void a() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // This binding clears its own flags first, then calls b() on each included binding in
        // turn.
        header.b();
        drawerContent.b();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here. Own flags are read under
        // the lock, but the includes are checked outside it.
        if (header.d()) {
            return true;
        }
        if (drawerContent.d()) {
            return true;
        }
        return false;
    }

    @Override
    public void e() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        header.e();
        drawerContent.e();
        j();
    }
}
