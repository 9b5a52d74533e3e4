/*
 * Binds a layout whose root is a ScrollView and which declares no variables, so the binding only
 * locates views. mapBindings walks the inflated tree once and fills a 35-entry array, with the
 * root at slot 0 and each view in viewsWithIds at its own slot. The private constructor hands
 * those entries to the superclass fields. The flag methods then track only whether the pass
 * scheduled by invalidateAll has run, and executeBindings has no values to write.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrawerBinding extends DrawerContentBinding  {

    /**
     * Maps each view id to its slot in the bindings array. An id missing from the inflated layout
     * leaves its slot null, and the matching superclass field then holds null.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.RL_TopHeader, 1);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.imDrawerProfile, 2);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.linearLayout, 3);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvDrawerFullName, 4);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvDrawerUserName, 5);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvSwitchAccount, 6);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.drawerTopView, 7);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLHome, 8);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvHome, 9);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLDownloadFromReel, 10);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLDownloadFrom, 11);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvDownloadFrom, 12);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLFollowing, 13);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvFollowing, 14);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLFavorite, 15);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvFavorite, 16);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLGallery, 17);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvYourGallery, 18);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLQuiz, 19);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.ivQuiz, 20);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLGames, 21);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.ivGameZop, 22);
        // imLightDarkMode is also mapped in SettingsBinding, at slot 7. Each map applies only to
        // the tree of its own layout, so the two slot numbers are unrelated.
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.imLightDarkMode, 23);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvNightMode, 24);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.SWmodeDrawer, 25);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvOtherOption, 26);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLSettings, 27);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvSetting, 28);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLHelp, 29);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvHelp, 30);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLLogoutDrawer, 31);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvLogout, 32);
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.LLVersionInfo, 33);
        // Slots run 1 through 34 with no gaps, so together with the root at slot 0 the array needs
        // exactly 35 entries.
        viewsWithIds.put(com.sixsonic.instaplus.tag.bio.caption.R.id.tvVersionInfo, 34);
    }
    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final ScrollView scrollRoot;

    public DrawerBinding(DataBindingComponent bindingComponent, View root) {
        // The count 35 is the highest slot plus one. null is passed for included layouts because
        // this binding declares none.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, viewsWithIds));
    }
    private DrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 34 arguments are positional and must follow the DrawerContentBinding constructor's
        // parameter order. Two same-typed views swapped here still compile but bind the wrong
        // view. With no local fields, invalidateAll() sets bit 0 (0x1).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[33]
            , (RelativeLayout) bindings[1]
            , (android.widget.Switch) bindings[25]
            , (android.view.View) bindings[7]
            , (CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[18]
            );
        // The root has no id in viewsWithIds; mapBindings places it at slot 0 by its layout tag.
        // The cast fails at construction if the layout's root is not a ScrollView.
        this.scrollRoot = (ScrollView) bindings[0];
        // Clears the tag that marked the root for mapBindings, so the view's tag is free again.
        this.scrollRoot.setTag(null);
        // Stores this binding on the root under the R.id.dataBinding key, so the view can lead
        // back to it.
        setRootTag(root);
        // Runs last, after every field is assigned, and overwrites the -1 left by the field
        // initializer with the single bit.
        invalidateAll();
    }
    /**
     * With no variables there is nothing to write to views, so clearing the flags under the lock
     * is the whole pass. After it, hasPendingBindings() returns false until the next
     * invalidateAll().
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    /**
     * Reports pending work from the flags alone, because this layout includes no other bindings
     * whose state would need checking.
     */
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
        // Setting bit 0 makes hasPendingBindings() report pending work until executeBindings() clears it.
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // Schedules the pass that will call executeBindings(). The flag is set first so that this
        // pass, or any hasPendingBindings() call before it, sees the work.
        requestRebind();
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the variable id is not one this binding knows, and
        // every id gets that answer.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never an observed change to react to.
        // Returning false requests no rebind.
        return false;
    }
}
