/*
 * Watches downward scrolls of the following list and, when the last row is on screen and the
 * fragment says more pages exist, requests the next page through FollowingFragment.loadUsers. It
 * writes the fragment's visibleItemCount, totalItemCount and firstVisibleItem fields and clears
 * hasMoreItems before loading, which blocks repeat requests until the response arrives.
 */
package app.feed.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FollowingScrollListener extends RecyclerView.OnScrollListener {

    public final FollowingFragment feedFragment;
    public final LinearLayoutManager layoutManager;

    public FollowingScrollListener(FollowingFragment feedFragment, LinearLayoutManager layoutManager) {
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
                // Example: 8 rows on screen starting at index 12 of 20 gives 20 >= 20, so the next
                // page loads.
                if ((feedFragment.visibleItemCount + feedFragment.firstVisibleItem) >= feedFragment.totalItemCount) {
                    feedFragment.hasMoreItems = false;
                    feedFragment.binding.progressBar.setVisibility(View.VISIBLE);
                    feedFragment.loadUsers();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

    }
}
