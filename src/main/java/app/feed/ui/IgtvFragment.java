/*
 * Pages a user's IGTV videos into a grid. loadVideos asks the service for 12 items after
 * endCursor. The callback runs on the main thread and updates endCursor, the load-more button, the
 * shared videos list and the empty view. The adapter holds that same list, so each change ends
 * with notifyDataSetChanged. A refresh resets endCursor to the first-page value so the next answer
 * replaces the list. Load more reuses the stored cursor, so its answer is appended.
 */
package app.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.instatag.InstaSaver.activity.FullViewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;
import app.databinding2.FragmentStoryBinding;
import app.instagram.network.ApiRepository;
import app.instagram.network.AppConstants;
import app.instagram.network.ResponseSubscriber;
import app.instagram.network.RetrofitClient;
import app.model.feed.MediaEdge;
import app.model.feed.MediaEdges;
import app.ui.callback.GalleryItemListener;
import app.ui.detail.adapter.StoryAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * A user's IGTV videos in a three-column grid, 12 a page with "load more"; a tap opens the video
 * in FullViewActivity. The user id comes from the fragment's arguments under key "m". Hosted by
 * both user detail screens.
 */
public class IgtvFragment extends Fragment implements GalleryItemListener {
    public FragmentStoryBinding binding;
    public ApiRepository repository;
    public StoryAdapter adapter;
    public ArrayList<MediaEdge> videos = new ArrayList<>();
    // Cursor of the next page; "" asks for the first page, which replaces the list
    public String endCursor = "";
    public String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // userId is read once here, and every page request, refreshes included, uses this
            // value.
            userId = getArguments().getString("m");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_story, container, false);
        repository = ApiRepository.getInstance(getActivity());

        // The grid has three columns. With nested scrolling off, the grid does not pass its
        // scrolls to a nested-scrolling parent.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.recyclerView.setNestedScrollingEnabled(false);
        // The adapter is given the same videos list, so clearing it or adding to it changes what
        // the grid shows once the adapter is notified.
        adapter = new StoryAdapter(getActivity(), videos, this);
        binding.recyclerView.setAdapter(adapter);

        // The first page loads as soon as the view exists, while endCursor still holds its
        // first-page value.
        loadVideos();
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            endCursor = "";
            // The button stays hidden until the fresh first page says whether more pages exist.
            binding.loadMoreView.setVisibility(View.GONE);
            loadVideos();
        });
        // Load more sends the stored endCursor, so its answer is appended to the list.
        binding.loadMoreView.setOnClickListener(v -> loadVideos());
        return binding.getRoot();
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(getActivity(), FullViewActivity.class);
        // Only the tapped video's shortcode is sent, with fixed Story, Position and From extras
        // that mark it as an IGTV item.
        intent.putExtra("Code", "" + videos.get(position).nodeDataModel.shortcode);
        intent.putExtra("Story", "0");
        intent.putExtra("Position", 0);
        intent.putExtra("From", "IGTV");
        startActivity(intent);
    }

    public final void loadVideos() {
        // When offline, only a toast is shown, and the spinner and the list stay as they are.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            binding.swipeRefreshLayout.setRefreshing(true);
            // The static field is overwritten on every load, so it holds whichever activity loaded
            // last.
            RetrofitClient.activity = getActivity();
            // The request runs on an io thread and the answer arrives on the main thread, so the
            // callback can touch views. callback is a field set when the fragment is built, so it
            // already exists at the first load.
            RetrofitClient.instance.createService()
                    .getUserMediaPage(AppConstants.IGTV_QUERY, userId, "12", endCursor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber(repository, callback));
        } else {
            AppUtils.showToast(getActivity(), getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Reads data.user.edge_felix_video_timeline: its page_info gives the next cursor, its edges the
     * videos.
     */
    public DisposableObserver<JsonObject> callback = new DisposableObserver<JsonObject>() {
        @Override
        public void onNext(JsonObject response) {
            binding.swipeRefreshLayout.setRefreshing(false);
            try {
                // A missing key makes a getAsJsonObject call return null, and the next call then
                // throws. The catch below only logs the error, and by then endCursor and the
                // button may already have changed.
                JsonObject timeline = response.getAsJsonObject("data").getAsJsonObject("user").getAsJsonObject("edge_felix_video_timeline");
                JsonObject pageInfo = timeline.getAsJsonObject("page_info");
                // This must be read before endCursor is overwritten. For example, a refresh sends
                // the first-page value and gets "abc" back, yet its answer still replaces the
                // list.
                boolean firstPage = endCursor.equals("");
                // With no next page, the cursor keeps its old value and the button is hidden, so
                // no further page is requested until a refresh.
                if (pageInfo.get("has_next_page").getAsBoolean()) {
                    endCursor = pageInfo.get("end_cursor").getAsString();
                    binding.loadMoreView.setVisibility(View.VISIBLE);
                } else {
                    binding.loadMoreView.setVisibility(View.GONE);
                }
                // Gson maps the timeline object onto MediaEdges, whose edgeModel holds this page's
                // videos.
                MediaEdges edges = new Gson().fromJson(timeline, new IgtvEdgesToken(this).getType());
                if (firstPage) {
                    videos.clear();
                }
                videos.addAll(edges.edgeModel);
                // The empty view shows only when the whole list is empty, not just this page.
                binding.emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            binding.swipeRefreshLayout.setRefreshing(false);
            // A failed load keeps any videos already shown; the empty view appears only when there
            // are none.
            if (videos.isEmpty()) {
                binding.emptyView.setVisibility(View.VISIBLE);
            }
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    };
}
