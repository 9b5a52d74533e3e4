/*
 * Binds the following screen's tab layout. The views found by mapBindings go straight to the
 * MainTabBaseBinding constructor, which holds them as topBar, header, contentContainer, tabLayout
 * and viewPager. As on the other screens, invalidateAll sets bit 1 of dirtyFlags, marks the header
 * dirty and requests a rebind, and executeBindings clears the flags before running the header's
 * bindings. GalleryActivityBinding and StoryFeedDetailActivityBinding reuse this whole path for
 * their look-alike layouts.
 */
package app.client.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.databinding2.HeaderBaseBinding;
import app.databinding2.MainTabBaseBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * The following screen: header, tabs and pager.
 *
 * Binds layout/activity_following. Its root carries the tag
 * "layout/activity_following_0" and each bound view the tag "binding_N" of its slot:
 * - 0: RelativeLayout topBar
 * - 1: include of layout/layout_header in slot 0 (header)
 * - 2: LinearLayout contentContainer
 * - 3: TabLayout tabLayout
 * - 4: ViewPager viewPager
 */
public class FollowingActivityBinding extends MainTabBaseBinding {

    public static final IncludedLayouts includedLayouts;
    static {
        // Slot 0 is the top bar itself, and the header include inside it maps to slot 1.
        includedLayouts = new IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[] {"layout_header"}, new int[] {1},
            new int[] {com.sixsonic.instaplus.tag.bio.caption.R.layout.layout_header});
    }
    // non-zero while bindings are pending
    public long dirtyFlags = -1L;

    public FollowingActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, null));
    }

    private FollowingActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the header; the five slots are cast in order and handed to the
        // base class, so their order must match its parameters.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (HeaderBaseBinding) bindings[1]
            , (LinearLayout) bindings[2]
            , (TabLayout) bindings[3]
            , (ViewPager) bindings[4]
            );
        // Removes the binding_N tags mapBindings used to find these views.
        this.topBar.setTag(null);
        this.contentContainer.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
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
            // 0x2 is the bit after the header's bit 0; onFieldChange can only ever set bit 0,
            // because localFieldId must be below 1.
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
