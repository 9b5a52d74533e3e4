/*
 * Abstract base holding the home screen's views. A concrete subclass finds the views and passes
 * them in. The constructor only stores each one and registers the header and drawer bindings as
 * contained in this one.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Shared fields for the saver's home: the drawer layout holding the header, the stories row, the
 * timeline with its refresh and paging spinner, and the drawer content in drawerContainer.
 */
public abstract class DrawerBaseBinding extends ViewDataBinding {

    public final RecyclerView rvPosts;
    public final RecyclerView rvStories;
    public final DrawerLayout drawerLayout;
    public final HeaderBaseBinding header;
    public final DrawerContentBinding drawer;
    public final LinearLayout drawerContainer;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Parameter order is fixed by the subclass call. Several share a type, such as the two
     * RecyclerViews, so swapping them still compiles but mixes up posts and stories.
     */
    public DrawerBaseBinding(Object bindingComponent, View root,
                             int localFieldCount, RecyclerView rvPosts, RecyclerView rvStories,
                             DrawerLayout drawerLayout, HeaderBaseBinding header, DrawerContentBinding drawer,
                             LinearLayout drawerContainer, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh) {
        // localFieldCount goes straight to ViewDataBinding, so the subclass decides how many
        // observed fields exist.
        super(bindingComponent, root, localFieldCount);
        this.rvPosts = rvPosts;
        this.rvStories = rvStories;
        this.drawerLayout = drawerLayout;
        this.header = header;
        // the included bindings keep a reference to the binding that contains them
        setContainedBinding(this.header);
        this.drawer = drawer;
        setContainedBinding(this.drawer);
        this.drawerContainer = drawerContainer;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
    }
}
