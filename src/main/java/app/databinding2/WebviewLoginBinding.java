/*
 * Binds the two views of the web login layout to fields and keeps the data-binding dirty flag for
 * a layout that has no variables and no observed fields. The public constructor has mapBindings
 * gather the tagged views into a three-slot array, and the private constructor unpacks it. The
 * views' tags are cleared and the root is tagged before invalidateAll marks the binding dirty and
 * asks for a rebind. executeBindings then only clears the flag.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The web login page: a web view inside pull-to-refresh.
 *
 * Binds layout/activity_webview_login. Its root carries the tag
 * "layout/activity_webview_login_0" and each bound view the tag "binding_N" of its slot:
 * - 1: SwipeRefreshLayout swipeRefresh
 * - 2: WebView webView
 */
public class WebviewLoginBinding extends ViewDataBinding {

    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final SwipeRefreshLayout swipeRefresh;
    public final WebView webView;

    public WebviewLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Three is the slot count: slots 1 and 2 hold the views listed above. The two nulls mean
        // no include layouts and no extra views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private WebviewLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.webView = (WebView) bindings[2];
        // mapBindings found these views by their binding_N tags. Now that the fields hold the
        // views, those tags are cleared.
        this.swipeRefresh.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so running the bindings only resets the flag, under the same lock
            // its readers use.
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
            // Bit 0x1 is the only flag used. Setting it keeps hasPendingBindings true until
            // executeBindings resets the flag to 0.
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
        return false;
    }
}
