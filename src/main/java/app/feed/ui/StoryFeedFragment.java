/*
 * Shows a user's story feed in a three-column grid, loaded one page at a time from the repository
 * for the user id in the "m" argument. loadStories sends the current nextMaxId cursor, and
 * feedCallback merges each page into storyItems, which the adapter shares. StoryGridScrollListener
 * calls loadStories again when the end of the grid comes into view while hasMoreItems is true.
 * Pull-to-refresh and each new view reset pageCount and the cursor, so the next response replaces
 * the list.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.instatag.InstaSaver.activity.FullViewActivity;
import com.example.instatag.InstaSaver.activity.StoryFeedDetailActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.databinding.DataBindingUtil;

import app.instagram.network.ApiRepository;
import app.databinding2.FragmentStoryBinding;

import app.model.story.ReelsResponse;
import app.model.story2.StoryItem;
import app.common.AppUtils;
import app.ui.callback.GalleryItemListener;
import app.ui.feed.FileViewAdapter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class StoryFeedFragment extends Fragment implements GalleryItemListener {
    /**
     * Scratch values written by StoryGridScrollListener on each downward scroll for its
     * end-of-list test.
     */
    public int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Set from more_available after each page and cleared by the scroll listener before it loads,
     * so only one page request is pending at a time.
     */
    public boolean hasMoreItems = false;
    public FragmentStoryBinding binding;
    /**
     * userId comes from the "m" argument; nextMaxId is the paging cursor, empty for the first
     * page.
     */
    public String userId = "", nextMaxId = "";
    public ApiRepository repository;
    public FileViewAdapter adapter;
    /**
     * One counter for each StoryFeedFragment instance; zero means the next
     * response replaces the list instead of extending it.
     */
    public int pageCount = 0;
    /**
     * Created once in onCreateView and handed to the adapter, so it must be changed in place
     * rather than reassigned.
     */
    public ArrayList<StoryItem> storyItems;
    public StoryFeedDetailActivity activity;

    public DisposableObserver<ReelsResponse> feedCallback = new DisposableObserver<ReelsResponse>() {
        @Override
        public void onNext(ReelsResponse reelsResponse) {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            try {
                if (reelsResponse != null) {
                    if (reelsResponse.feed.items.size() > 0) {
                        binding.emptyView.setVisibility(View.GONE);
                        if (pageCount == 0)
                            storyItems.clear();
                        // Example: a first response with 9 items and more_available true clears
                        // the list, adds 9 and sets pageCount to 1; the next response appends,
                        // giving 18.
                        storyItems.addAll(reelsResponse.feed.items);
                        pageCount++;
                        hasMoreItems = reelsResponse.feed.more_available;
                        // A null cursor keeps the previous one, so nextMaxId only changes to
                        // non-null values.
                        if (reelsResponse.feed.next_max_id != null)
                            nextMaxId = reelsResponse.feed.next_max_id;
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
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            // With nothing loaded yet, a failure shows the empty view; after that, the earlier
            // pages stay on screen.
            if (pageCount == 0)
                binding.emptyView.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    };

    public StoryFeedFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("m");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_story, container, false);

        // activity was set by onAttach, which runs before onCreateView, so the repository, layout
        // manager and adapter get a context.
        repository = ApiRepository.getInstance(activity);
        storyItems = new ArrayList<>();
        GridLayoutManager llm = new GridLayoutManager(activity, 3);
        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.setNestedScrollingEnabled(false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new FileViewAdapter(activity, storyItems, this);
        binding.recyclerView.setAdapter(adapter);

        binding.swipeRefreshLayout.setRefreshing(true);
        // A new view starts from the first page, as a pull-to-refresh does.
        pageCount = 0;
        nextMaxId = "";
        loadStories();

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // hasMoreItems goes false so the scroll listener cannot request a page with the old
            // cursor while the refresh runs.
            pageCount = 0;
            hasMoreItems = false;
            nextMaxId = "";
            loadStories();
        });

        binding.recyclerView.addOnScrollListener(new StoryGridScrollListener(StoryFeedFragment.this, llm));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = (StoryFeedDetailActivity) getActivity();
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(activity, FullViewActivity.class);
        intent.putExtra("Code", "" + storyItems.get(position).code);
        intent.putExtra("Story", "0");
        intent.putExtra("StoryList", storyItems);
        // Code identifies the tapped item, while Position is sent as 0 and Story as "0".
        intent.putExtra("Position", 0);
        intent.putExtra("From", "");
        activity.startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (StoryFeedDetailActivity) context;
    }

    public final void loadStories() {
        try {
            if (AppUtils.isNetworkAvailable(activity)) {
                // The null check skips the request if onCreateView has not yet set repository.
                if (repository != null)
                    repository.loadStoryReel(feedCallback, userId, nextMaxId);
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
