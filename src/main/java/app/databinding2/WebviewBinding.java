/*
 * Holds the in-app web page views and the included header binding. The static IncludedLayouts
 * tells mapBindings to build a header binding at slot 1. The constructor stores that binding and
 * registers it as contained. From then on, invalidation, pending checks and binding passes all
 * reach the header too.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The in-app web page: header and a web view inside pull-to-refresh.
 *
 * Binds layout/activity_webview. Its root carries the tag
 * "layout/activity_webview_0" and each bound view the tag "binding_N" of its slot:
 * - 1: include of layout/layout_header in slot 0 (header)
 * - 2: SwipeRefreshLayout swipeRefresh
 * - 3: WebView webView
 */
public class WebviewBinding extends ViewDataBinding {

    public static final IncludedLayouts includedLayouts;
    static {
        includedLayouts = new IncludedLayouts(4);
        // Registered under slot 0, the include's binding goes to slot 1 of the array and is built
        // from layout_header. The size 4 equals the slot count passed to mapBindings.
        includedLayouts.setIncludes(0, new String[] {"layout_header"}, new int[] {1},
            new int[] {com.sixsonic.instaplus.tag.bio.caption.R.layout.layout_header});
    }
    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final HeaderBaseBinding header;
    public final SwipeRefreshLayout swipeRefresh;
    public final WebView webView;

    public WebviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, null));
    }

    private WebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the header binding, owns bit 0 of dirtyFlags; this binding's own state
        // uses bit 1.
        super(bindingComponent, root, 1);
        this.header = (HeaderBaseBinding) bindings[1];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        this.webView = (WebView) bindings[3];
        this.swipeRefresh.setTag(null);
        this.webView.setTag(null);
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The header's pending bindings run after this binding clears its own flags.
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A header that still needs a pass makes the whole page report pending bindings.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 sets only the own bit. The header is invalidated directly on the next line
            // rather than through bit 0.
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
                // For the header, localFieldId 0 gives 1L << 0 = 1, so dirtyFlags gains bit 0, and
                // returning true asks for a rebind.
                this.dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
