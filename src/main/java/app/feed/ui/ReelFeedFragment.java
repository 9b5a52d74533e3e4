/*
 * Loads one story reel for the user id passed in the "m" argument and shows its items in a
 * three-column grid. loadReels asks the repository, and reelCallback receives the response,
 * replacing storyItems and installing a new adapter each time, so no adapter exists until the
 * first non-empty response. There is no paging: the cursor argument is always empty. Tapping an
 * item opens FullViewActivity with the whole reel and the tapped index.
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

public class ReelFeedFragment extends Fragment implements GalleryItemListener {
    /**
     * Stays empty when no arguments are given, and is sent as the reel owner on every request.
     */
    public String userId = "";
    public FragmentStoryBinding binding;
    public ApiRepository repository;
    public FileViewAdapter adapter;
    public ArrayList<StoryItem> storyItems;
    public StoryFeedDetailActivity activity;

    /**
     * Stops the spinner first; a null response or a missing reel_feed throws inside the try and is
     * only printed, leaving the grid as it was.
     */
    public DisposableObserver<ReelsResponse> reelCallback = new DisposableObserver<ReelsResponse>() {
        @Override
        public void onNext(ReelsResponse reelsResponse) {
            binding.swipeRefreshLayout.setRefreshing(false);
            try {
                if (reelsResponse.reel_feed.items.size() > 0) {
                    binding.emptyView.setVisibility(View.GONE);
                    // The response's own list becomes the data, so each refresh swaps in a new
                    // list and adapter rather than merging with the old items.
                    storyItems = reelsResponse.reel_feed.items;

                    adapter = new FileViewAdapter(activity, storyItems, ReelFeedFragment.this);
                    binding.recyclerView.setAdapter(adapter);

                } else {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
            binding.swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Throwable e) {
            binding.swipeRefreshLayout.setRefreshing(false);
            e.printStackTrace();
        }
    };

    public ReelFeedFragment() {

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
        // activity was set by onAttach, which runs before onCreateView, so it can serve as the
        // context here.
        repository = ApiRepository.getInstance(activity);

        // GridLayoutManager is a subclass of LinearLayoutManager, so the orientation call below
        // applies to this 3-span grid.
        LinearLayoutManager llm = new GridLayoutManager(activity, 3);
        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.setNestedScrollingEnabled(false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        // The first request starts as soon as the view exists; its result arrives through
        // reelCallback.
        loadReels();

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            loadReels();
            binding.swipeRefreshLayout.setRefreshing(false);
        });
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
        // Story is "1" here, where StoryFeedFragment sends "0"; Position is the tapped index
        // within StoryList.
        intent.putExtra("Story", "1");
        intent.putExtra("StoryList", storyItems);
        intent.putExtra("Position", position);
        intent.putExtra("From", "");
        activity.startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (StoryFeedDetailActivity) context;
    }

    public final void loadReels() {
        try {
            if (AppUtils.isNetworkAvailable(activity)) {
                // The null check skips the request if onCreateView has not yet set repository;
                // offline, only a toast is shown.
                if (repository != null) {
                    binding.swipeRefreshLayout.setRefreshing(true);
                    repository.loadStoryReel(reelCallback, userId, "");
                }
            } else {
                AppUtils.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
