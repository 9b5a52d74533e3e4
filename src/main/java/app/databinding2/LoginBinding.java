/*
 * Holds the four buttons of the login screen. mapBindings gathers five slots, and slots 1 to 4 are
 * cast to Button and stored. The layout has no variables, so the one scheduled pass only resets
 * dirtyFlags, and click handling is left to the code using the fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The saver's login screen: web login, download from link, public search and gallery.
 *
 * Binds layout/activity_login. Its root carries the tag
 * "layout/activity_login_0" and each bound view the tag "binding_N" of its slot:
 * - 1: Button loginButton
 * - 2: Button instagramButton
 * - 3: Button publicButton
 * - 4: Button galleryButton
 */
public class LoginBinding extends ViewDataBinding {

    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final Button loginButton;
    public final Button instagramButton;
    public final Button publicButton;
    public final Button galleryButton;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, 0 to 4; slot 0 is not kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.loginButton = (Button) bindings[1];
        this.instagramButton = (Button) bindings[2];
        this.publicButton = (Button) bindings[3];
        this.galleryButton = (Button) bindings[4];
        // Each button's tag is null once construction ends.
        this.loginButton.setTag(null);
        this.instagramButton.setTag(null);
        this.publicButton.setTag(null);
        this.galleryButton.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is touched.
            this.dirtyFlags = 0;
        }
    }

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
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is bindable, so any variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
