/*
 * Shows the users returned by the repository's following pages as a paged list, each with a
 * favourite toggle. loadUsers asks the repository for a page using the nextMaxId cursor.
 * userCallback merges each response into userList, which the adapter shares, and updates
 * hasMoreItems and the cursor. FollowingScrollListener reads and writes these public fields and
 * calls loadUsers again near the end of the list. Pull-to-refresh clears the cursor and pageCount
 * so the next response replaces the list. A tap opens StoryFeedDetailActivity for that user, and a
 * selection toggles the user in FavoritesDbHelper; onAttach sets activity before onCreateView
 * builds the views that loadUsers and the callback touch.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.instatag.InstaSaver.activity.FollowingActivity;
import com.example.instatag.InstaSaver.activity.StoryFeedDetailActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.databinding.DataBindingUtil;

import app.instagram.network.ApiRepository;
import app.databinding2.FragmentFollowingBinding;

import app.common.AppUtils;
import app.db.favorites.FavoritesDbHelper;
import app.model.following.FollowingPage;
import app.model.story2.ReelUser;
import app.ui.callback.UserClickListener;
import app.ui.callback.UserSelectListener;
import app.ui.feed.FavoriteListAdapter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class FollowingFragment extends Fragment implements UserClickListener, UserSelectListener {
    /**
     * Written by FollowingScrollListener on each downward scroll and read back by it for its
     * end-of-list test; nothing else in the fragment uses them.
     */
    public int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Set from the last response and cleared by the scroll listener before it asks for a page, so
     * only one page request is pending at a time.
     */
    public boolean hasMoreItems = false;
    public FragmentFollowingBinding binding;
    /**
     * Cursor sent with each request; empty asks for the first page, and a refresh resets it to
     * empty.
     */
    public String nextMaxId = "";
    public ApiRepository repository;
    public FavoriteListAdapter adapter;
    /**
     * One counter for each FollowingFragment instance; zero marks the next
     * response as the first page.
     */
    public int pageCount = 0;
    /**
     * The same list object the adapter was built with, so it is changed in place; reassigning it
     * would leave the adapter showing the old list.
     */
    public ArrayList<ReelUser> userList;
    public FollowingActivity activity;
    public FavoritesDbHelper favoritesDb;

    /**
     * One observer is handed to every loadUsers request; it stops both spinners before it looks at
     * the response.
     */
    public DisposableObserver<FollowingPage> userCallback = new DisposableObserver<FollowingPage>() {
        @Override
        public void onNext(FollowingPage followingResponse) {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            try {
                if (followingResponse != null) {
                    if (followingResponse.userList.size() > 0) {
                        binding.emptyView.setVisibility(View.GONE);
                        // Example: after a refresh pageCount is 0, so the old rows are cleared and
                        // a 20-user response becomes the whole list; pageCount becomes 1 and later
                        // pages append to it.
                        if (pageCount == 0)
                            userList.clear();
                        userList.addAll(followingResponse.userList);
                        pageCount++;

                        // big_list tells whether more pages exist, and only then is next_max_id
                        // kept, turned into a String by concatenation.
                        hasMoreItems = followingResponse.big_list;
                        if (hasMoreItems)
                            nextMaxId = followingResponse.next_max_id + "";
                    } else {
                        hasMoreItems = false;
                        if (pageCount == 0)
                            binding.emptyView.setVisibility(View.VISIBLE);
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
            binding.progressBar.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Throwable e) {
            // hasMoreItems is left unchanged, so a page request that fails leaves paging off until
            // a later successful response sets it again.
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    };

    public FollowingFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_following, container, false);
        // activity is already set because onAttach runs before onCreateView; the repository,
        // database helper, layout manager and adapter all take it as context.
        repository = ApiRepository.getInstance(activity);
        favoritesDb = new FavoritesDbHelper(activity);
        userList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.setNestedScrollingEnabled(false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new FavoriteListAdapter(activity, userList, this, this);
        binding.recyclerView.setAdapter(adapter);

        // This spinner is stopped by userCallback or by the offline branch of loadUsers.
        binding.swipeRefreshLayout.setRefreshing(true);
        loadUsers();

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // With the cursor and pageCount cleared, the next response replaces the list;
            // hasMoreItems goes false so scrolling cannot request a page while the refresh runs.
            pageCount = 0;
            hasMoreItems = false;
            nextMaxId = "";
            loadUsers();
        });

        binding.recyclerView.addOnScrollListener(new FollowingScrollListener(this, llm));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = (FollowingActivity) getActivity();
    }

    @Override
    public void onUserClicked(int position, ReelUser reelUser) {
        // String concatenation turns each user field into a String extra for the detail screen.
        Intent intent = new Intent(activity, StoryFeedDetailActivity.class);
        intent.putExtra("UserId", "" + reelUser.pk);
        intent.putExtra("Name", "" + reelUser.full_name);
        intent.putExtra("UserName", "" + reelUser.username);
        intent.putExtra("ProfileImage", "" + reelUser.profile_pic_url);
        startActivity(intent);
    }

    @Override
    public void onUserSelected(int position, ReelUser reelUser) {
        // Favourites are keyed by the user's pk as a string; the database is written first, then
        // isFav on the row at position mirrors it, so position must lie within userList.
        if (favoritesDb.isFavorite(String.valueOf(reelUser.pk))) {
            favoritesDb.removeFavorite(String.valueOf(reelUser.pk));
            userList.get(position).isFav = 0;
        } else {
            favoritesDb.saveFavorite(String.valueOf(reelUser.pk),
                    reelUser.username, reelUser.full_name, reelUser.profile_pic_id, reelUser.profile_pic_url);
            userList.get(position).isFav = 1;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FollowingActivity) context;
    }

    public final void loadUsers() {
        try {
            // The null check skips the request if onCreateView has not yet set repository.
            if (AppUtils.isNetworkAvailable(activity)) {
                if (repository != null)
                    repository.loadFollowingPage(userCallback, nextMaxId);
            } else {
                AppUtils.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
                // No request goes out: the spinners stop, and paging stays on once a page has loaded.
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.progressBar.setVisibility(View.GONE);
                hasMoreItems = pageCount > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
