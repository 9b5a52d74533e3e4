/*
 * Holds the download-from-link screen's views and its two included bindings, header and howTo, and
 * runs the includes inside its own rebind. The constructor casts five mapped slots, clears the
 * tags of the three plain views, makes itself the container of both includes, records itself on
 * the root and calls invalidateAll. invalidateAll sets bit 2 and invalidates both includes.
 * executeBindings clears dirtyFlags and then runs header and howTo in that order.
 * hasPendingBindings checks itself first and then each include.
 */
package app.client.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.HeaderBaseBinding;

/**
 * The download-from-link screen: header, link field, download and gallery buttons and the how-to
 * text, hidden until the header's info button shows it.
 *
 * Binds layout/activity_instagram. Its root carries the tag
 * "layout/activity_instagram_0" and each bound view the tag "binding_N" of its slot:
 * - 1: include of layout/layout_header in slot 0 (header)
 * - 2: EditText urlInput
 * - 3: Button downloadButton
 * - 4: Button galleryButton
 * - 5: include of layout/layout_how_to in slot 0 (howTo)
 */
public class InstagramActivityBinding extends ViewDataBinding {

    public static final IncludedLayouts includedLayouts;
    static {
        includedLayouts = new IncludedLayouts(6);
        // Both includes are found inside the view in slot 0; the header lands in slot 1 and the
        // how-to text in slot 5, after the three plain views.
        includedLayouts.setIncludes(0, new String[] {"layout_header", "layout_how_to"}, new int[] {1, 5},
            new int[] {com.sixsonic.instaplus.tag.bio.caption.R.layout.layout_header, com.sixsonic.instaplus.tag.bio.caption.R.layout.layout_how_to});
    }
    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final HeaderBaseBinding header;
    public final EditText urlInput;
    public final Button downloadButton;
    public final Button galleryButton;
    public final HowToBinding howTo;

    public InstagramActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots cover binding tags 0 to 5; slot 0 holds the includes' parent and is not kept
        // as a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, null));
    }

    private InstagramActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.header = (HeaderBaseBinding) bindings[1];
        this.urlInput = (EditText) bindings[2];
        this.downloadButton = (Button) bindings[3];
        this.galleryButton = (Button) bindings[4];
        this.howTo = (HowToBinding) bindings[5];
        // Clears the binding_N tags of the plain views now that they are held in fields.
        this.urlInput.setTag(null);
        this.downloadButton.setTag(null);
        this.galleryButton.setTag(null);
        setContainedBinding(this.header);
        setContainedBinding(this.howTo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(howTo);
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
        if (howTo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits 0 and 1 are the two include fields, so 0x4 is free to mean that everything is
            // dirty.
            this.dirtyFlags = 0x4L;
        }
        header.invalidateAll();
        howTo.invalidateAll();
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
                this.dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
