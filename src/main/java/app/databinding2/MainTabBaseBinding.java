/*
 * Holds a tabbed screen's views (a top bar, a content container, a TabLayout and a ViewPager)
 * together with the binding of an included header layout. A subclass maps these out of the
 * inflated tree and passes them to the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabBaseBinding extends ViewDataBinding {

    public final HeaderBaseBinding header;
    public final RelativeLayout topBar;
    public final LinearLayout contentContainer;
    public final TabLayout tabLayout;


    public final ViewPager viewPager;

    /**
     * topBar comes before header in the parameter list even though the fields declare header
     * first, so callers must follow the parameter order.
     */
    public MainTabBaseBinding(Object bindingComponent, View root,
                                 int localFieldCount, RelativeLayout topBar,
                                 HeaderBaseBinding header, LinearLayout container,
                                 TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.topBar = topBar;
        this.header = header;
        if (this.header != null) {
            // the included binding keeps a reference to the binding that contains it
            setContainedBinding(this.header);
        }
        this.contentContainer = container;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
