/*
 * Restarts story paging on swipe-to-refresh: the static page index goes to 0, moreAvailable is
 * cleared, blocking MainScrollListener's next-page loads until it is set again, nextMaxId is
 * emptied, then loadStories runs.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.instatag.InstaSaver.activity.MainActivity;

/**
 * A [MainRefreshListener] used to reset paging and reload the stories on swipe-to-refresh.
 */
public class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final MainActivity activity;

    public MainRefreshListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onRefresh() {
        MainActivity.pageIndex = 0;
        this.activity.moreAvailable = false;
        this.activity.nextMaxId = "";
        this.activity.loadStories();
    }
}
