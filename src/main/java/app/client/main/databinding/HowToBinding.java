/*
 * Wraps the how-to text layout, which has no bound views, so the binding holds only its root and a
 * dirty flag. The help and link screens include it, and invalidate and run it alongside their own
 * bindings.
 */
package app.client.main.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The how-to text, included by the help and download-from-link screens. Nothing in it is bound.
 *
 * Binds layout/layout_how_to. Its root carries the tag
 * "layout/layout_how_to_0" and each bound view the tag "binding_N" of its slot:
 */
public class HowToBinding extends ViewDataBinding {

    // non-zero while bindings are pending
    public long dirtyFlags = -1L;

    public HowToBinding(DataBindingComponent bindingComponent, View root) {
        // One slot because the layout has no binding_N views; the mapped array is ignored.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private HowToBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Records this binding on its root so the including screen's binding can be looked up from
        // that view.
        setRootTag(root);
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
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag; executeBindings clears it without touching any view.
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
