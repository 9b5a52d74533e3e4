package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.instatag.InstaSaver.activity.MainActivity;

/**
 * A [MainScrollListener] used to load the next feed page when the list is scrolled down near its end.
 */
public class MainScrollListener extends RecyclerView.OnScrollListener {

    private final MainActivity activity;
    private final LinearLayoutManager layoutManager;

    public MainScrollListener(MainActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // not used
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls can trigger a load. Upward or horizontal-only scrolls leave the
        // stored counts unchanged.
        if (dy > 0) {
            activity.visibleChildCount = layoutManager.getChildCount();
            activity.feedItemCount = layoutManager.getItemCount();
            activity.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

            // A load starts once the visible count plus the first visible position reaches the
            // item count. For example, 5 + 10 >= 15 loads, while 5 + 9 does not.
            if (activity.moreAvailable &&
                    activity.visibleChildCount + activity.firstVisiblePosition >= activity.feedItemCount) {

                // moreAvailable is cleared before loadFeed, so later scroll events start no second
                // load until it is set true again.
                activity.moreAvailable = false;
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                MainActivity.loadFeed(activity);
            }
        }
    }
}
