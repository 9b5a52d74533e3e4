/*
 * Holds a screen's bound views as public final fields, one of which is the binding of an included
 * header layout. A concrete subclass maps the views out of the inflated tree and passes each one
 * in through the constructor. The constructor only stores them and links the header to this
 * binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AccountListBaseBinding extends ViewDataBinding {

    public final HeaderBaseBinding header;
    public final LinearLayout container;
    public final RecyclerView recyclerView;

    public final TextView addAccountButton;

    public AccountListBaseBinding(Object bindingComponent, View root,
                                     int localFieldCount, HeaderBaseBinding header, LinearLayout container,
                                     RecyclerView recyclerView, TextView addAccountButton) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        // A null header is accepted and left unlinked, and the header field then stays null.
        if (this.header != null) {
            // the included binding keeps a reference to the binding that contains it
            setContainedBinding(this.header);
        }
        this.container = container;
        this.recyclerView = recyclerView;
        this.addAccountButton = addAccountButton;
    }

}
