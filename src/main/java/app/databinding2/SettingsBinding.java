/*
 * Binds a settings layout that declares no variables but includes layout_header. mapBindings fills
 * a 15-entry array with the header's binding at slot 3, and the constructor passes the views and
 * that binding to SettingsBaseBinding. Every pass, pending check and invalidation covers this
 * binding's flags first and then the header, so one call on the screen reaches both.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Fifteen slots: the root at 0, the header row at 1, the content layout at 2, the header
 * binding at 3, and id-matched views at 4 to 14.
 */
public class SettingsBinding extends SettingsBaseBinding {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;

    static {
        // 15 must equal the count passed to mapBindings, since both describe the same slot array.
        includedLayouts = new IncludedLayouts(
                15);
        // The include sits under slot 1, the headerRow, and slot 3 stores its binding rather than
        // its root view.
        includedLayouts.setIncludes(
                1, new String[]{"layout_header"}, new int[]{3}, new int[]{com.sixsonic.instaplus.tag.bio.caption.R.layout.layout_header});
        viewsWithIds = new SparseIntArray();
        // Ids fill slots 4 to 14 without gaps; slots 0 and 1 are found by layout tags instead.
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.view_line, 4);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLDownload, 5);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvDownloadLocation, 6);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.imLightDarkMode, 7);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.SWmode, 8);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLLanguageOption, 9);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLPrivacyPolicy, 10);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLLogout, 11);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLRateApp, 12);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLMoreApp, 13);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLShareApp, 14);
    }

    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final RelativeLayout screenRoot;
    public final RelativeLayout headerRow;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With one local field, invalidateAll() sets bit 1 (0x2). Arguments follow the SettingsBaseBinding
        // parameter order, which differs from the slot order.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.Switch) bindings[8]
                , (HeaderBaseBinding) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[4]
        );
        // Slots 0 and 1 carry no id in viewsWithIds and are kept in this class rather than the
        // base. Their tags are cleared once they have been read.
        this.screenRoot = (RelativeLayout) bindings[0];
        this.screenRoot.setTag(null);
        this.headerRow = (RelativeLayout) bindings[1];
        this.headerRow.setTag(null);
        // contentLayout is the slot 2 view set by super(), so its tag can be cleared only after
        // that call.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Called after the lock is released, so the header's pass never runs under this binding's
        // lock.
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's flags are clear, so a pending header makes the whole
        // screen report pending work.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        // Invalidating the header before requestRebind() keeps it pending until the scheduled pass
        // runs executeBindingsOn(header).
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
