/*
 * Drives paging for StoryFeedFragment: on each downward scroll it copies the grid's child count,
 * item count and first visible position into the fragment. If hasMoreItems is set and the last
 * cell is on screen, it clears the flag, shows the progress bar and calls loadStories. Clearing
 * the flag first keeps later scroll events from sending duplicate requests.
 */
package app.feed.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StoryGridScrollListener extends RecyclerView.OnScrollListener {
    public final StoryFeedFragment feedFragment;
    public final GridLayoutManager layoutManager;

    public StoryGridScrollListener(StoryFeedFragment feedFragment, GridLayoutManager layoutManager) {
        this.feedFragment = feedFragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            feedFragment.visibleItemCount = layoutManager.getChildCount();
            feedFragment.totalItemCount = layoutManager.getItemCount();
            feedFragment.firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            // Load the next page once the end of the list comes into view
            if (feedFragment.hasMoreItems) {
                // Example: 12 cells shown starting at index 27 of 39 gives 39 >= 39, so the next
                // page is requested.
                if ((feedFragment.visibleItemCount + feedFragment.firstVisibleItem) >= feedFragment.totalItemCount) {
                    feedFragment.hasMoreItems = false;
                    feedFragment.binding.progressBar.setVisibility(View.VISIBLE);
                    feedFragment.loadStories();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }
}
