/*
 * Shows one user's story items in a three-column grid with pull-to-refresh, and opens a tapped
 * item full screen. onCreate takes the user id from the "m" argument, and onCreateView builds the
 * grid and calls loadStories. loadStories requests the reel on an io scheduler and delivers it on
 * the main thread through StoryReelSubscriber to storyCallback. storyCallback stops the refresh
 * indicator and either installs a new adapter over the reel's items or shows the empty view. The
 * host activity is taken in onAttach, which runs before onCreateView uses it.
 */
package app.story.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.instatag.InstaSaver.activity.FullViewActivity;
import com.example.instatag.InstaSaver.publicPkg.PublicStoryFeedDetailActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;
import app.databinding2.FragmentStoryBinding;
import app.instagram.network.ApiRepository;
import app.instagram.network.AppConstants;
import app.instagram.network.RetrofitClient;
import app.instagram.network.StoryReelSubscriber;
import app.model.story2.StoryItem;
import app.model.story2.StoryReel;
import app.ui.callback.GalleryItemListener;
import app.ui.feed.FileViewAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class StoryFeedFragment extends Fragment implements GalleryItemListener {

    /**
     * Must be a PublicStoryFeedDetailActivity; it is the context for the repository, layout
     * manager, adapter, toasts and intents.
     */
    public PublicStoryFeedDetailActivity activity;
    public FragmentStoryBinding binding;

    /**
     * Each callback path turns the refresh indicator off, so a failed or empty load does not leave
     * it spinning; errors are only printed.
     */
    public DisposableObserver<StoryReel> storyCallback = new DisposableObserver<StoryReel>() {
        @Override
        public void onNext(final StoryReel storyReel) {
            binding.swipeRefreshLayout.setRefreshing(false);
            try {
                // A reel with no media shows the empty view and takes the grid of an earlier load
                // away.
                if (storyReel.media_count > 0) {
                    binding.emptyView.setVisibility(View.GONE);
                    // stories is replaced together with the adapter, so positions in onItemClicked
                    // index the same list the grid shows.
                    stories = storyReel.items;
                    adapter = new FileViewAdapter(activity, stories, StoryFeedFragment.this);
                    binding.recyclerView.setAdapter(adapter);

                } else {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setAdapter(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            binding.swipeRefreshLayout.setRefreshing(false);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    };
    /**
     * Sent as the reel request parameter; a bundle that lacks "m" leaves it null.
     */
    public String userId = "";
    public ApiRepository repository;
    public ArrayList<StoryItem> stories;
    public FileViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, userId keeps its initial value.
            userId = bundle.getString("m");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_story, container, false);

        // Created before the first loadStories call, which skips the request while repository is
        // null.
        repository = ApiRepository.getInstance(activity);

        // Three columns, with nested scrolling turned off for the list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        loadStories();

        // loadStories turns the indicator on, and this listener turns it off right after the
        // request is sent; the callback turns it off again when a result arrives.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            loadStories();
            binding.swipeRefreshLayout.setRefreshing(false);
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the host again from getActivity, with the same cast as onAttach.
        activity = (PublicStoryFeedDetailActivity) getActivity();

    }

    @Override
    public void onItemClicked(int position) {
        // position indexes stories. The whole list goes along with the position; Code is sent as a
        // string, Story as "1" and From as an empty string.
        Intent intent = new Intent(activity, FullViewActivity.class);
        intent.putExtra("Code", stories.get(position).code + "");
        intent.putExtra("Story", "1");
        intent.putExtra("StoryList", stories);
        intent.putExtra("Position", position);
        intent.putExtra("From", "");
        activity.startActivity(intent);
    }

    /**
     * Without a network only a toast is shown, and with a null repository nothing happens.
     * Exceptions thrown while starting the request are printed.
     */
    public final void loadStories() {
        try {
            if (AppUtils.isNetworkAvailable(activity)) {
                if (repository != null) {
                    binding.swipeRefreshLayout.setRefreshing(true);
                    // request the stories on a background scheduler and deliver them on the main thread
                    RetrofitClient.activity = ApiRepository.activity;
                    RetrofitClient.instance.createService().getUserReel(AppConstants.STORY_URL, userId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new StoryReelSubscriber(repository, storyCallback));
                }
            } else {
                AppUtils.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        activity = (PublicStoryFeedDetailActivity) context;
    }
}
