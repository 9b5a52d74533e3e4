/*
 * Holds a search screen's views as public final fields, with the binding of an included header
 * layout among them. A subclass such as SearchBinding maps them from the inflated tree and passes
 * them in, and the constructor links the header to this binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBaseBinding extends ViewDataBinding {

    public final HeaderBaseBinding header;
    public final RelativeLayout searchRow;
    public final EditText searchText;


    public final ImageView searchIcon;
    public final LinearLayout resultsContainer;

    public final RecyclerView resultsList;

    public final TextView noResultText;

    /**
     * Arguments are positional and of mixed types. SearchBinding passes slots 4, 5, 3, 6, 2, 8 and
     * 7 in that order, so the RecyclerView from slot 8 comes before the TextView from slot 7.
     */
    public SearchBaseBinding(Object bindingComponent, View root,
                                int localFieldCount, RelativeLayout searchRow,
                                EditText searchText, HeaderBaseBinding header,
                                ImageView searchIcon,
                                LinearLayout container,
                                RecyclerView recyclerView,
                                TextView noResultText) {
        super(bindingComponent, root, localFieldCount);
        this.searchRow = searchRow;
        this.searchText = searchText;
        this.header = header;
        if (this.header != null) {
            // the included binding keeps a reference to the binding that contains it
            setContainedBinding(this.header);
        }
        this.searchIcon = searchIcon;
        this.resultsContainer = container;
        this.resultsList = recyclerView;
        this.noResultText = noResultText;
    }

}
