/*
 * Runs the main screen: a horizontal strip of stories, a paged timeline of posts, and a side
 * drawer whose buttons each get a listener object built with this activity. onCreate fills the
 * header and drawer from saved preferences, shows the refresh spinner and calls loadStories. When
 * the stories request completes or fails, storyCallback calls loadFeed, whose reply reaches
 * feedCallback; feedCallback appends to posts, the list shared with postAdapter. It also advances
 * the static pageIndex and keeps moreAvailable and nextMaxId for the next page. downloadMedia asks
 * for one post's JSON by shortcode, and mediaCallback turns it into download calls; two back
 * presses within 2000 ms return to StartActivity.
 */
package com.example.instatag.InstaSaver.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.example.instatag.Activity.StartActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.databinding2.DrawerBaseBinding;
import app.ui.listener.InstagramOpenClickListener;
import app.ui.listener.InstagramLaunchClickListener;
import app.ui.listener.ChromeOpenClickListener;
import app.ui.listener.MainOpenChromeListener;
import app.ui.listener.ToggleRestartListener;
import app.ui.listener.MainSettingsClickListener;
import app.ui.listener.MainHelpClickListener;
import app.ui.listener.MainLogoutClickListener;
import app.ui.listener.MainSearchClickListener;
import app.ui.listener.MainPostTypeToken;
import app.ui.listener.MainRefreshListener;
import app.ui.listener.MainDrawerOpenListener;
import app.ui.listener.MainScrollListener;
import app.ui.listener.MainDrawerCloseListener;
import app.ui.listener.MainMultiAccountClickListener;
import app.ui.listener.MainGalleryClickListener;
import app.ui.listener.MainFavoriteClickListener;
import app.ui.listener.MainFollowingClickListener;
import app.ui.feed.TimelineAdapter;
import app.ui.feed.UserListAdapter;
import app.ui.callback.Selectable;
import app.ui.callback.Refreshable;
import app.model.media.GraphqlResponse;
import app.model.story2.TrayResponse;
import app.model.media2.TimelineItem;
import app.model.media2.MediaResponse;
import app.model.media.SidecarEdges;
import app.model.media.MediaEdge;
import app.common.LanguagePrefs;
import app.common.DownloaderPrefs;
import app.common.AppUtils;
import app.instagram.network.ApiRepository;
import app.util.AdManager;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements Refreshable, Selectable {

    public ApiRepository feedService;
    public DownloaderPrefs session;
    /**
     * Counts the timeline pages feedCallback has taken in; while it is 0 the next non-empty page
     * replaces posts instead of being appended. Being static, it is shared by every instance, and
     * nothing in this class sets it back to 0.
     */
    public static int pageIndex;
    public UserListAdapter storyAdapter;
    public TimelineAdapter postAdapter;
    /**
     * The same list object is handed to postAdapter, so feedCallback changes it in place and then
     * calls notifyDataSetChanged.
     */
    public ArrayList<TimelineItem> posts;
    /**
     * Holds this activity itself, so it serves as the Context for Glide, toasts and resources, and
     * is passed to the adapters.
     */
    public MainActivity context;
    public int firstVisiblePosition;
    public int visibleChildCount;
    public int feedItemCount;
    public DrawerBaseBinding binding;
    public ReviewManager reviewManager;
    /**
     * Taken from response.more_available on each non-empty page and set false on an empty page.
     * When offline, loadFeed sets it true only if at least one page has loaded.
     */
    public boolean moreAvailable = false;
    /**
     * Paging cursor passed to loadTimeline, starting as an empty string. It is replaced only when
     * a reply carries a non-null next_max_id, so a null keeps the previous cursor.
     */
    public String nextMaxId = "";
    public LanguagePrefs prefs;

    // Storage permissions requested on start
    public String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Shortcode that downloadMedia uses when permission request 101 is granted, either immediately
     * in checkStoragePermission or later in onRequestPermissionsResult.
     */
    public String pendingShortcode = "";
    /**
     * Read by mediaCallback: "Download" saves every child of a multi-item post, and any other
     * value saves only the first. The value is also passed on to AppUtils.handleDownload.
     */
    public String action = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before content is set, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        this.context = this;
        this.prefs = new LanguagePrefs(MainActivity.this);
        this.feedService = ApiRepository.getInstance(context);
        session = DownloaderPrefs.getInstance(context);

        // Initialize In-App Review Manager
        reviewManager = ReviewManagerFactory.create(context);

        // A null or "no" flag leaves the switch off and "yes" turns it on; any other value leaves
        // the layout's default state. The switch is set here, before its ToggleRestartListener is
        // attached further down, so this restore does not fire that listener.
        if (prefs.getNightModeFlag() == null || prefs.getNightModeFlag().equals("no")) {
            binding.drawer.switchNightMode.setChecked(false);
        } else if (prefs.getNightModeFlag().equals("yes")) {
            binding.drawer.switchNightMode.setChecked(true);
        }

        // Apply the saved language
        String savedLanguage = prefs.getLanguageCode();
        // A missing language code falls back to "en" before the Locale is built.
        String languageToLoad = savedLanguage == null ? "en" : savedLanguage;

        Locale locale = new Locale(languageToLoad);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        // The new locale is applied after the layout was inflated, so text already in the views
        // keeps the old language; the drawer labels are therefore read again from resources at the
        // end of onCreate.
        res.updateConfiguration(conf, dm);
        binding.header.backButton.setImageResource(R.drawable.ic_menu);

        try {


            // Header and drawer show the stored profile, and missing keys give empty text. Any
            // exception in this block is printed, and onCreate carries on with the rest of the
            // setup.
            binding.header.nameText.setText(session.prefs.getString("Fullname", ""));
            binding.header.userNameText.setText(session.prefs.getString("Username", ""));
            Glide.with(context).load(session.prefs.getString("ProfileImageUrl", "")).into(binding.header.avatarImage);

            binding.drawer.tvFullName.setText(session.prefs.getString("Fullname", ""));
            binding.drawer.tvUsername.setText(session.prefs.getString("Username", ""));
            Glide.with(context).load(session.prefs.getString("ProfileImageUrl", "")).into(binding.drawer.ivProfile);

            binding.header.infoButton.setVisibility(View.VISIBLE);
            binding.header.infoButton.setImageResource(R.drawable.ic_search);
            binding.header.infoButton.setOnClickListener(new MainSearchClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }


        // user stories
        LinearLayoutManager storiesLayout = new GridLayoutManager(getApplicationContext(), 1);
        binding.rvStories.setLayoutManager(storiesLayout);
        binding.rvStories.setNestedScrollingEnabled(false);
        storiesLayout.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The list is created before the adapter so that adapter and callbacks work on the same
        // instance.
        posts = new ArrayList<>();
        // timeline posts
        LinearLayoutManager postsLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.rvPosts.setLayoutManager(postsLayoutManager);
        binding.rvPosts.setNestedScrollingEnabled(false);
        postsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        postAdapter = new TimelineAdapter(context, posts, this);
        binding.rvPosts.setAdapter(postAdapter);

        // The spinner is shown here and cleared by feedCallback, or by loadStories when offline.
        // A stories error ends that stream without onComplete; onError then makes the feed request.
        binding.swipeRefresh.setRefreshing(true);
        // Starts the chain of stories, then timeline. The timeline request is made from
        // storyCallback, not from here.
        loadStories();
        // event handling
        binding.swipeRefresh.setOnRefreshListener(new MainRefreshListener(this));
        binding.header.backButton.setOnClickListener(new MainDrawerOpenListener(this));
        // recyclerview
        binding.rvPosts.addOnScrollListener(new MainScrollListener(this, postsLayoutManager));
        // Storage permissions check
        if (Build.VERSION.SDK_INT >= 23) {
            // Ask permissions
            checkStoragePermission(100);
        }

        // Create folder to store data
        AppUtils.createDownloadDir();

        binding.drawer.btnMultiAccount.setOnClickListener(new MainMultiAccountClickListener(this));
        binding.drawer.btnGallery.setOnClickListener(new MainGalleryClickListener(this));
        binding.drawer.btnFavorite.setOnClickListener(new MainFavoriteClickListener(this));
        binding.drawer.btnFollowing.setOnClickListener(new MainFollowingClickListener(this));
        binding.drawer.btnCloseDrawer.setOnClickListener(new MainDrawerCloseListener(this));
        binding.drawer.btnOpenInstagram.setOnClickListener(new InstagramOpenClickListener(this));
        binding.drawer.btnLaunchInstagram.setOnClickListener(new InstagramLaunchClickListener(this));

        Glide.with(context).load(AdManager.menuImageUrl).into(binding.drawer.ivMenuImage);
        Glide.with(context).load(AdManager.menuIconUrl).into(binding.drawer.ivMenuIcon);

        binding.drawer.btnOpenChrome.setOnClickListener(new ChromeOpenClickListener(this));
        binding.drawer.btnOpenBrowser.setOnClickListener(new MainOpenChromeListener(this));
        binding.drawer.switchNightMode.setOnCheckedChangeListener(new ToggleRestartListener(this));
        binding.drawer.btnSettings.setOnClickListener(new MainSettingsClickListener(this));
        binding.drawer.btnHelp.setOnClickListener(new MainHelpClickListener(this));
        binding.drawer.btnLogout.setOnClickListener(new MainLogoutClickListener(this));

        // The version label is the localized title followed by the fixed text " 4.1".
        binding.drawer.tvVersion.setText(context.getResources().getString(R.string.version_title) + " 4.1");

        // These strings are re-read after the locale update above, so the drawer follows the saved
        // language.
        binding.drawer.tvHome.setText(context.getResources().getString(R.string.home_title));
        binding.drawer.tvFollowing.setText(context.getResources().getString(R.string.following));
        binding.drawer.tvGallery.setText(context.getResources().getString(R.string.gallery_title));
        binding.drawer.tvFavorite.setText(context.getResources().getString(R.string.favorite_title));
        binding.drawer.tvDownloadFromLink.setText(context.getResources().getString(R.string.download_from_link));
        binding.drawer.tvNightMode.setText(context.getResources().getString(R.string.night_mode));
        binding.drawer.tvOtherOptions.setText(context.getResources().getString(R.string.other_options));
        binding.drawer.tvSettings.setText(context.getResources().getString(R.string.setings_title));
        binding.drawer.tvHelp.setText(context.getResources().getString(R.string.help_title));
        binding.drawer.tvLogout.setText(context.getResources().getString(R.string.logout));
        binding.drawer.tvSwitchAccount.setText(context.getResources().getString(R.string.switch_account));


    }
    /**
     * Receives the stories tray. Each emission builds a new UserListAdapter from the tray entries
     * whose user has a non-null full_name. An entry that throws while being checked, such as one
     * with a null user, is skipped by the inner catch, and the loop goes on.
     */
    public DisposableObserver<TrayResponse> storyCallback = new DisposableObserver<TrayResponse>() {
        @Override
        public void onNext(TrayResponse response) {
            try {
                ArrayList list = new ArrayList<>();
                for (int i = 0; i < response.tray.size(); i++) {
                    try {
                        if (response.tray.get(i).user.full_name != null)
                            list.add(response.tray.get(i));
                    } catch (Exception ignored) {

                    }
                }
                // A new adapter replaces any earlier one on each emission, and the recycler view
                // gets it straight away.
                storyAdapter = new UserListAdapter(context, list, context);
                binding.rvStories.setAdapter(storyAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // Without stories the timeline is still loaded, and its answer stops the spinner.
            loadFeed(MainActivity.this);
        }

        @Override
        public void onComplete() {
            // Only when the stories stream has ended is the timeline asked for, so the two
            // requests never run side by side from onCreate.
            loadFeed(MainActivity.this);
        }
    };
    /**
     * timeline callback
     */
    public DisposableObserver<MediaResponse> feedCallback = new DisposableObserver<MediaResponse>() {
        @Override
        public void onNext(MediaResponse response) {
            // Both spinners stop on the first page as well as on later ones, whatever the content
            // of the reply.
            binding.swipeRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            try {
                if (response != null) {
                    // An empty item list turns paging off and leaves pageIndex and nextMaxId as
                    // they were.
                    if (response.items.size() > 0) {
                        if (pageIndex == 0) {
                            posts.clear();
                        }
                        // looping to images fetch
                        for (int i = 0; i < response.items.size(); i++) {
                            // skip items without pk or id
                            if (response.items.get(i).pk != 0 && response.items.get(i).id != null)
                                posts.add(response.items.get(i));
                        }
                        pageIndex++;
                        moreAvailable = response.more_available;
                        if (response.next_max_id != null) {
                            nextMaxId = response.next_max_id;
                        }
                    } else {
                        // no more posts
                        moreAvailable = false;
                    }
                }
                // Runs even for a null reply, so the list is redrawn on every emission that does
                // not throw.
                postAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            binding.swipeRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            binding.swipeRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
        }
    };
    /**
     * Receives a post's JSON and parses it with Gson into GraphqlResponse, using the type from
     * MainPostTypeToken. A multi-item post downloads every child when action is "Download" and
     * only the first child otherwise; a single post uses shortcode_media. Videos are saved as
     * insta_<id>.mp4 from video_url. Images are saved as insta_<id>.png from the last
     * display_resources entry, so with 3 entries index 2 is used.
     */
    public DisposableObserver<JsonObject> mediaCallback = new DisposableObserver<JsonObject>() {
        @Override
        public void onNext(JsonObject responseString) {
            // The loading dialog is closed before parsing, so it closes even when the parse or a
            // download call throws.
            AppUtils.dismissLoading();
            try {
                Gson gson = new Gson();
                Type typeObject = new MainPostTypeToken(this).getType();
                GraphqlResponse response = gson.fromJson(responseString.toString(), typeObject);

                SidecarEdges edges = response.graphql.shortcode_media.edge_sidecar_to_children;
                if (edges != null) {
                    List<MediaEdge> mediaEdgesList = edges.edges;
                    if (action.equals("Download")) {
                        for (int k = 0; k < mediaEdgesList.size(); k++) {
                            if (mediaEdgesList.get(k).node.is_video) {
                                String postVideoUrl = mediaEdgesList.get(k).node.video_url;
                                AppUtils.handleDownload(postVideoUrl, "/InstaPlus/", context, "insta_" + mediaEdgesList.get(k).node.id + ".mp4", action);
                            } else {
                                // An empty display_resources list would make get(-1) throw; the
                                // outer catch then prints it, and nothing more is downloaded from
                                // this reply.
                                int len = mediaEdgesList.get(k).node.display_resources.size();
                                String postImageUrl = mediaEdgesList.get(k).node.display_resources.get(len - 1).src;
                                AppUtils.handleDownload(postImageUrl, "/InstaPlus/", context, "insta_" + mediaEdgesList.get(k).node.id + ".png", action);
                            }
                        }
                    } else {
                        if (mediaEdgesList.get(0).node.is_video) {
                            String postVideoUrl = mediaEdgesList.get(0).node.video_url;
                            AppUtils.handleDownload(postVideoUrl, "/InstaPlus/", context, "insta_" + mediaEdgesList.get(0).node.id + ".mp4", action);
                        } else {
                            int len = mediaEdgesList.get(0).node.display_resources.size();
                            String postImageUrl = mediaEdgesList.get(0).node.display_resources.get(len - 1).src;
                            AppUtils.handleDownload(postImageUrl, "/InstaPlus/", context, "insta_" + mediaEdgesList.get(0).node.id + ".png", action);
                        }
                    }

                } else {
                    if (response.graphql.shortcode_media.is_video) {
                        String postVideoUrl = response.graphql.shortcode_media.video_url;
                        AppUtils.handleDownload(postVideoUrl, "/InstaPlus/", context, "insta_" + response.graphql.shortcode_media.id + ".mp4", action);
                    } else {
                        int len = response.graphql.shortcode_media.display_resources.size();
                        String postImageUrl = response.graphql.shortcode_media.display_resources.get(len - 1).src;
                        AppUtils.handleDownload(postImageUrl, "/InstaPlus/", context, "insta_" + response.graphql.shortcode_media.id + ".png", action);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.dismissLoading();
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            AppUtils.dismissLoading();
        }
    };
    public boolean backPressedOnce = false;

    /**
     * Static, and reads everything through the given activity. It sends the current nextMaxId, so
     * after the first page each call asks for the page that follows the last one received.
     */
    public static void loadFeed(MainActivity activity) {
        try {
            if (AppUtils.isNetworkAvailable(activity.context)) {
                if (activity.feedService != null) {
                    activity.feedService.loadTimeline(activity.feedCallback, activity.nextMaxId);
                }
            } else {
                AppUtils.showToast(activity.context, activity.context.getResources().getString(R.string.no_internet_connection));
                // No request goes out: the spinners stop, and paging stays on once a page has loaded.
                activity.binding.swipeRefresh.setRefreshing(false);
                activity.binding.progressBar.setVisibility(View.GONE);
                // For example, offline with pageIndex 2 leaves paging on, but with pageIndex 0 it
                // turns paging off.
                activity.moreAvailable = pageIndex > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the stories and timeline callbacks from touching views after the
        // activity is gone.
        storyCallback.dispose();
        feedCallback.dispose();
    }

    /**
     * Online, it asks for the stories tray, and storyCallback then triggers the timeline. Offline,
     * it shows a toast and stops only the swipe spinner, and no timeline request follows.
     */
    public final void loadStories() {
        try {
            if (AppUtils.isNetworkAvailable(context)) {
                if (feedService != null) {
                    feedService.loadReelsTray(storyCallback);
                }
            } else {
                AppUtils.showToast(context, context.getResources().getString(R.string.no_internet_connection));
                binding.swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the permissions in storagePermissions that are not yet granted, keeping their array
     * order. If any are missing it requests them and returns false, and the answer arrives in
     * onRequestPermissionsResult under the same code. If all are granted it returns true, and code
     * 101 starts downloadMedia(pendingShortcode) straight away.
     */
    public final boolean checkStoragePermission(int requestCode) {
        // checking required permissions
        List<String> reqAccess = new ArrayList<>();
        // loading permissions list
        for (String accsessName : storagePermissions) {
            // check storage permission
            if (!(ContextCompat.checkSelfPermission(context, accsessName) == PackageManager.PERMISSION_GRANTED)) {
                reqAccess.add(accsessName);
            }
        }
        // check list emptyness
        if (!reqAccess.isEmpty()) {
            ActivityCompat.requestPermissions(context,
                    reqAccess.toArray(new String[reqAccess.size()]), requestCode);
            return false;
        } else {
            // You already have the permission, just go ahead.
            if (requestCode == 100) {
                // Storage related permission
            } else if (requestCode == 101) {
                downloadMedia(pendingShortcode);
            }
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 101 checks only grantResults[0]. Because the request keeps the array order, that is
        // WRITE_EXTERNAL_STORAGE when it was missing, and READ_EXTERNAL_STORAGE otherwise.
        if (requestCode == 100) {
            if (grantResults.length > 0) {
                int writeAccess = grantResults[0];
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadMedia(pendingShortcode);
            }
        }
    }

    /**
     * Builds the post's JSON URL from the shortcode and shows a loading dialog, which
     * mediaCallback closes. The network is not checked here; the no-internet toast appears only
     * when feedService is null.
     */
    public final void downloadMedia(String shortcode) {
        String downUrl = "https://www.instagram.com/p/" + shortcode + "?__a=1";
        try {
            if (feedService != null) {
                AppUtils.showLoading(context);
                feedService.fetchMediaByUrl(mediaCallback, downUrl);
            } else {
                AppUtils.showToast(context, context.getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Request the in-app review flow
        Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();
        // Review completion is delivered to onReviewFlowComplete through this listener.
        reviewInfoTask.addOnCompleteListener(this::onReviewFlowComplete);

        // A second press within 2000 ms of the first opens StartActivity and finishes this task's
        // activities. There is no return here, so the flag, toast and timer below still run on
        // that press.
        if (backPressedOnce) {
            // Second press returns to the start screen
            Intent intent = new Intent(MainActivity.this, StartActivity.class);
            startActivity(intent);
            MainActivity.this.finish();
            MainActivity.this.finishAffinity();
        }

        this.backPressedOnce = true;
        AppUtils.showToast(context, context.getResources().getString(R.string.pls_click_to_exit));
        // The Handler is bound to the calling thread's looper, the main thread for back presses.
        // After 2000 ms it clears the flag, so the next press counts as a first press again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);

    }

    /**
     * Called with the requestReviewFlow task, and reads its ReviewInfo only when the task
     * succeeded.
     */
    public void onReviewFlowComplete(Task<ReviewInfo> task) {

        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
        }
    }
}
