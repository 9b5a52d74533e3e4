/*
 * Shows the followed users that have stories. loadTray asks ApiRepository for the reels tray, and
 * userCallback filters the entries it receives and binds a new FollowingUserAdapter with this
 * fragment as the click listener. The activity field is set in onAttach and again in onResume, and
 * it is the context for the repository, the toasts and the intents. Pull-to-refresh calls loadTray
 * again with the same observer. A tap builds a StoryFeedDetailActivity intent from the tapped
 * ReelUser.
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

import app.common.AppUtils;
import app.instagram.network.ApiRepository;
import app.ui.callback.UserClickListener;
import app.ui.feed.FollowingUserAdapter;
import app.databinding2.FragmentFollowingBinding;
import app.model.story2.ReelUser;
import app.model.story2.TrayResponse;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

/**
 * Lists followed users taken from the tray response and opens a user's story feed on tap.
 */
public class  StoryTrayFragment extends Fragment implements UserClickListener {

    public FragmentFollowingBinding binding;
    public FollowingUserAdapter adapter;
    /**
     * Set in onCreateView; until then loadTray sends no request.
     */
    public ApiRepository followingManager;
    public FollowingActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FollowingActivity; any other host throws ClassCastException here.
        activity = (FollowingActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_following, container, false);

        // The repository gets the activity that onAttach set, since onAttach always runs before
        // onCreateView.
        followingManager = ApiRepository.getInstance(activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // VERTICAL is also LinearLayoutManager's default, so setting it after the manager is
        // attached leaves a vertical list either way.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //load tray
        binding.swipeRefreshLayout.setRefreshing(true);
        // The spinner is switched on before the first load so that load shows progress. Later
        // loads come only from the pull-to-refresh listener.
        loadTray();

        //refresh listener
        binding.swipeRefreshLayout.setOnRefreshListener(() -> loadTray());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // the base implementation marks the lifecycle callback as handled
        super.onResume();
        // activity is re-read on each resume, so it follows the current host.
        activity = (FollowingActivity) getActivity();
    }

    /**
     * Shows a toast when offline and skips the request when followingManager is null. Any
     * exception thrown while checking or requesting is only logged.
     */
    public final void loadTray() {
        try {
            // The attached activity is the context for the network check.
            if (AppUtils.isNetworkAvailable(activity)) {

                if (followingManager != null) {
                    // The same userCallback instance is handed over on every load, refreshes
                    // included.
                    followingManager.loadReelsTray(userCallback);
                }
            } else {
                // Reading the message needs the activity. If activity were null, the exception
                // would be caught and logged below.
                AppUtils.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every override below clears the refresh spinner first, so it stops whichever of them runs.
     */
    public DisposableObserver<TrayResponse> userCallback = new DisposableObserver<TrayResponse>() {
        @Override
        public void onComplete() {
            binding.swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onNext(TrayResponse trayResponse) {
            binding.swipeRefreshLayout.setRefreshing(false);
            // Keeps only tray entries whose user has a non-null full_name. An entry that throws,
            // such as one with a null user, is skipped on its own. Example: 3 entries, one with a
            // null user, gives 2 rows.
            ArrayList userArrayList = new ArrayList<>();
            try {

                // Each entry is fetched by index twice, once for the check and once to add it.
                for (int i = 0; i < trayResponse.tray.size(); i++) {
                    try {
                        if (trayResponse.tray.get(i).user.full_name != null) {
                            userArrayList.add(trayResponse.tray.get(i));
                        }
                    } catch (Exception e) {
                        //Ignore
                    }
                }

                // A successful load with rows binds a fresh adapter. With no rows, the empty view
                // is shown and the current adapter is left as it is.
                if (userArrayList.size() > 0) {
                    binding.emptyView.setVisibility(View.GONE);
                    // A new adapter is made on each load that has rows, so after such a load the
                    // list shows only the latest tray.
                    adapter = new FollowingUserAdapter(activity, userArrayList, StoryTrayFragment.this);
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }


            } catch (Exception e) {
                // This is reached when tray itself is null, such as a response without that field.
                // The spinner is already off by then.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            binding.swipeRefreshLayout.setRefreshing(false);
            // An error leaves the last list and the empty view as they were; only the spinner
            // changes.
            th.printStackTrace();
        }
    };

    @Override
    public void onUserClicked(int position, ReelUser userInfo) {
        // The intent is built with the attached activity and started by the fragment's own
        // startActivity.
        Intent intent = new Intent(activity, StoryFeedDetailActivity.class);
        // Each extra is sent as a String. Concatenating with "" turns pk into decimal text and a
        // null field into "null".
        intent.putExtra("UserId", "" + userInfo.pk);
        intent.putExtra("Name", "" + userInfo.full_name);
        intent.putExtra("UserName", "" + userInfo.username);
        intent.putExtra("ProfileImage", "" + userInfo.profile_pic_url);
        startActivity(intent);
    }
}
