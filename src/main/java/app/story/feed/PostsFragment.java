/*
 * Shows a user's posts in a three-column grid and pages through them with a cursor. loadStories
 * requests twelve items after endCursor, and the callback parses the JSON reply, adds the edges to
 * the list the adapter shares and moves endCursor forward. pageCount decides whether a reply
 * replaces or extends the list and whether the empty view may appear; a refresh resets pageCount
 * and endCursor together. The host, set in onAttach and onResume, must be
 * PublicStoryFeedDetailActivity; it supplies the repository and toasts and opens FullViewActivity
 * when an item is tapped.
 */
package app.story.feed;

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
import com.example.instatag.InstaSaver.publicPkg.PublicStoryFeedDetailActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.databinding.DataBindingUtil;

import app.databinding2.FragmentStoryBinding;
import app.ui.callback.GalleryItemListener;
import app.common.AppUtils;
import app.ui.detail.adapter.StoryAdapter;
import app.model.feed.MediaEdge;
import app.model.feed.MediaEdges;
import app.instagram.network.ApiRepository;
import app.instagram.network.AppConstants;
import app.instagram.network.ResponseSubscriber;
import app.instagram.network.RetrofitClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PostsFragment extends Fragment implements GalleryItemListener {
    /**
     * Inflated in onCreateView. loadStories and the callback reach the grid, the refresh spinner
     * and the load-more and empty views through it.
     */
    public FragmentStoryBinding binding;
    /**
     * Host activity, assigned in onAttach and again in onResume.
     */
    public PublicStoryFeedDetailActivity activity;
    /**
     * Obtained in onCreateView; loadStories requests nothing while it is null.
     */
    public ApiRepository repository;
    public StoryAdapter adapter;
    /**
     * The list the adapter draws from. Only the callback adds to it or clears it.
     */
    public ArrayList<MediaEdge> stories;
    // Number of pages loaded so far; 0 means the next result replaces the list
    public int pageCount = 0;
    /**
     * Reset together with pageCount on refresh.
     */
    public String endCursor = "";
    /**
     * The user whose posts are requested, read from the "m" argument in onCreate.
     */
    public String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a bundle, userId keeps its default.
            userId = bundle.getString("m");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; the root is returned at the end for the fragment to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_story, container, false);

        // Uses the activity set in onAttach, which runs before onCreateView.
        repository = ApiRepository.getInstance(activity);

        // Three columns; the manager is held as a LinearLayoutManager so that setOrientation below
        // can be called on it.
        LinearLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter holds this same list, so the callback's clear and addAll show up in the
        // grid.
        stories = new ArrayList<>();
        adapter = new StoryAdapter(activity, stories, this);
        binding.recyclerView.setAdapter(adapter);

        // A new view starts from the first page, as a refresh does.
        endCursor = "";
        pageCount = 0;
        loadStories();
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Both resets must happen before loadStories so the next non-empty result replaces the
            // list.
            endCursor = "";
            pageCount = 0;
            // The load-more view stays hidden until a reply shows that another page exists.
            binding.loadMoreView.setVisibility(View.GONE);
            loadStories();
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        // Load more leaves pageCount as it is, so the reply for the page after endCursor is
        // appended.
        binding.loadMoreView.setOnClickListener(v -> loadStories());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be PublicStoryFeedDetailActivity, otherwise it throws
        // ClassCastException.
        activity = (PublicStoryFeedDetailActivity) getActivity();
    }

    @Override
    public void onItemClicked(int position) {
        Intent i = new Intent(activity, FullViewActivity.class);
        // String concatenation turns a null shortcode into "null" instead of throwing.
        i.putExtra("Code", "" + stories.get(position).nodeDataModel.shortcode);
        i.putExtra("Story", "0");
        // Sends the whole list, so MediaEdge and MediaNode must stay Serializable.
        i.putExtra("StoryList", stories);
        i.putExtra("Position", 0);
        i.putExtra("From", "");
        activity.startActivity(i);
    }

    /**
     * Starts at most one page request per call. Any exception while starting it is printed and
     * dropped, so callers never see it.
     */
    public final void loadStories() {
        try {
            if (AppUtils.isNetworkAvailable(activity)) {
                // With no repository, nothing is requested and no message is shown.
                if (repository != null) {
                    // The spinner stays on until the callback's onNext, onError or onComplete
                    // turns it off. The request runs on the io scheduler, and the reply arrives on
                    // the main thread, where the callback touches views.
                    binding.swipeRefreshLayout.setRefreshing(true);
                    // The session is copied before every request so the client uses the current
                    // one.
                    RetrofitClient.activity = ApiRepository.activity;
                    // Requests 12 items per page, starting after endCursor.
                    RetrofitClient.instance.createService()
                            .getUserMediaPage(AppConstants.POSTS_QUERY, userId, "12", endCursor)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber(repository, callback));
                }
            } else {
                // Without a network, no request is made and the spinner is left as it is.
                AppUtils.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same cast requirement as in onResume.
        activity = (PublicStoryFeedDetailActivity) context;
    }

    /**
     * Receives the raw JSON reply. A field missing from the expected path throws inside the try;
     * the catch prints it and skips the adapter refresh.
     */
    public DisposableObserver<JsonObject> callback = new DisposableObserver() {
        @Override
        public void onNext(Object value) {
            JsonObject responseBody = (JsonObject) value;
            // The spinner is cleared before the try, so it goes off even when parsing fails.
            binding.swipeRefreshLayout.setRefreshing(false);
            try {
                // When status is missing, get returns null and getAsString throws, which the catch
                // handles.
                String status = responseBody.get("status").getAsString();
                // Any other status, or a missing field, leaves the current list unchanged.
                if (status.equals("ok")) {
                    // The posts are under data.user.edge_owner_to_timeline_media, and its
                    // page_info holds the paging state.
                    JsonObject lastResponse = responseBody.getAsJsonObject("data").getAsJsonObject("user").getAsJsonObject("edge_owner_to_timeline_media");
                    int count = lastResponse.get("count").getAsInt();
                    JsonObject information = lastResponse.getAsJsonObject("page_info");
                    boolean next_page = information.get("has_next_page").getAsBoolean();
                    // endCursor is replaced only when another page exists; otherwise it keeps its
                    // last value.
                    if (next_page) {
                        binding.loadMoreView.setVisibility(View.VISIBLE);
                        endCursor = information.get("end_cursor").getAsString();
                    } else {
                        binding.loadMoreView.setVisibility(View.GONE);
                    }
                    // Gson maps the whole edge_owner_to_timeline_media object onto MediaEdges,
                    // whose edgeModel holds the items of this page.
                    MediaEdges edges = new Gson().fromJson(lastResponse, new PostEdgesToken().getType());
                    // An empty later page leaves earlier items in place; only the first page can
                    // show the empty view.
                    if (edges.edgeModel.size() > 0) {
                        // Example: a first page of 12 clears the list, adds 12 and sets pageCount
                        // to 1. Load more adds 12 for a total of 24, with pageCount 2. A refresh
                        // sets pageCount back to 0, so the next page clears the list back to 12.
                        if (pageCount == 0)
                            stories.clear();
                        binding.emptyView.setVisibility(View.GONE);
                        stories.addAll(edges.edgeModel);
                        pageCount++;
                    } else if (pageCount == 0)
                        binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    // A non-ok status on the first page shows the empty view; on later pages the
                    // items already shown stay.
                    if (pageCount == 0)
                        binding.emptyView.setVisibility(View.VISIBLE);
                }
                // Runs for ok and non-ok replies alike, after the list has reached its final
                // state.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failure after a page has loaded keeps the items already shown.
            if (pageCount == 0)
                binding.emptyView.setVisibility(View.VISIBLE);
            binding.swipeRefreshLayout.setRefreshing(false);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            // Turns the spinner off even when the stream ends without delivering an item.
            binding.swipeRefreshLayout.setRefreshing(false);

        }
    };

}
