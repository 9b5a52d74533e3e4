/*
 * Drives the saver part of the app end to end under Robolectric, from the home screen's saver tile
 * through the splash to the login screen or the home feed. Which screen follows the splash depends
 * on the session kept in the "InstagramDownloader" preferences. freshProcess resets static state
 * and storage before every test, so no test sees what an earlier one left behind. The helpers
 * build on each other: saver reaches the splash and the screen after it, webLogin goes on to the
 * web login screen, and logIn posts credentials, copies the returned cookies into the WebView
 * store and fires onPageFinished so the app saves the session and opens MainActivity. holder,
 * feedTab, scrollDown and refreshListener reach the views and fragments the assertions read.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.instatag.Activity.StartActivity;
import com.example.instatag.InstaSaver.activity.FavoriteActvity;
import com.example.instatag.InstaSaver.activity.FollowingActivity;
import com.example.instatag.InstaSaver.activity.GalleryActivity;
import com.example.instatag.InstaSaver.activity.HelpActivity;
import com.example.instatag.InstaSaver.activity.InstagramActivity;
import com.example.instatag.InstaSaver.activity.MultiAccountActivity;
import com.example.instatag.InstaSaver.activity.SearchUserActivity;
import com.example.instatag.InstaSaver.activity.SettingsActivity;
import com.example.instatag.InstaSaver.activity.StoryFeedDetailActivity;
import com.example.instatag.InstaSaver.activity.LoginActivity;
import com.example.instatag.InstaSaver.activity.LoginWebviewActivity;
import com.example.instatag.InstaSaver.activity.MainActivity;
import com.example.instatag.InstaSaver.activity.SplashScreen;
import com.example.instatag.InstaSaver.publicPkg.PublicStoryFeedDetailActivity;
import com.example.instatag.InstaSaver.publicPkg.PublicSearchUserActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import app.common.AppUtils;
import app.common.DownloaderPrefs;
import app.databinding2.DrawerContentBinding;
import app.databinding2.TimelineBinding;
import app.feed.ui.StoryFeedFragment;
import app.story.feed.PostsFragment;
import app.ui.feed.TabPagerAdapter;
import app.ui.feed.TimelineAdapter;
import app.instagram.network.ApiRepository;

import com.google.gson.JsonObject;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/** Saver: from the home screen's saver tile through splash, login and the saver's home feed. */
@RunWith(RobolectricTestRunner.class)
public class SaverTest {
    /**
     * Runs once for the class, before any test and before the first freshProcess.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppRun.serve();
    }

    @Before
    public void freshProcess() {
        // The app keeps these in statics, as one process would; each test is a fresh start.
        DownloaderPrefs.instance = null;
        ApiRepository.instance = null;
        MainActivity.pageIndex = 0;
        // Tests wait for pendingDialog to be non-null, so a dialog left over from an earlier test
        // would end that wait too early.
        AppUtils.pendingDialog = null;
        // One storage root for the public Download folder and the external storage, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // A change of the night mode recreates every open screen, which Robolectric's controllers
        // cannot do in the middle of setup(): start in the mode the saved setting names.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front, so download tests can write into the
        // shared storage root without a permission request in between.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Home screen → saver tile → splash, which goes on to the next screen. */
    private static <T extends Activity> T saver(Class<T> next) throws Exception {
        StartActivity home = AppStartTest.start();
        home.findViewById(R.id.linerSaver).performClick();
        AppRun.follow(SplashScreen.class);
        // The splash moves on by itself some time after it is created, so the helper polls up to
        // 20000 ms for its start intent before following it; following at once would find nothing
        // started.
        AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000);
        // The caller names the screen it expects, which depends on the saved session: MainActivity
        // when IsInstaLogin is stored as true, LoginActivity otherwise.
        return AppRun.follow(next);
    }

    @Test
    public void c1SplashAppliesSettingsThenHomeWithRefreshedProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The language setting is saved as "hi" and night mode as off, so the test can check that
        // the splash applies both before the home screen appears.
        app.getSharedPreferences("AppLangPref", 0).edit().putString("en", "hi").putString("no", "no").commit();
        SharedPreferences session = app.getSharedPreferences("InstagramDownloader", 0);
        // user_id matches the ds_user_id cookie, so the splash treats this as a logged-in session
        // and goes to MainActivity.
        session.edit().putBoolean("IsInstaLogin", true).putString("user_id", "1002")
                .putString("Cookies", "csrftoken=csrf1002StandIn; ds_user_id=1002; sessionid=1002%3AstandinSession").commit();
        // Starting in follow-system mode means the later MODE_NIGHT_NO can only come from the
        // splash applying the saved setting, not from freshProcess.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        MainActivity main = saver(MainActivity.class);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(new Locale("hi"), main.getResources().getConfiguration().locale);
        // The profile refresh finishes after MainActivity is up, so the test polls for the full
        // name and then checks the fields stored with it.
        AppRun.idleUntil(() -> "Leo Okafor".equals(session.getString("Fullname", "")), 20000);
        assertEquals("leo.trails", session.getString("Username", ""));
        assertEquals("https://scontent.cdninstagram.com/v/u1002.png", session.getString("ProfileImageUrl", ""));
    }

    @Test
    public void c2LoginScreenButtons() throws Exception {
        LoginActivity login = saver(LoginActivity.class);
        AppRun.shot(login.getWindow(), "saver_login");
        // opened takes the next started intent off the queue, so each button's check sees only the
        // intent from its own click.
        login.findViewById(R.id.loginButton).performClick();
        AppRun.follow(LoginWebviewActivity.class);
        login.findViewById(R.id.instagramButton).performClick();
        opened(InstagramActivity.class);
        login.findViewById(R.id.publicButton).performClick();
        opened(PublicSearchUserActivity.class);
        login.findViewById(R.id.galleryButton).performClick();
        opened(GalleryActivity.class);
        // Back on the login screen returns to StartActivity and finishes the login screen.
        login.onBackPressed();
        AppRun.follow(StartActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void c3WebLoginStoresSessionSavesAccountOpensHome() throws Exception {
        MainActivity main = logIn("maya.lens", "maya-pass-1");
        SharedPreferences prefs = main.getSharedPreferences("InstagramDownloader", 0);
        assertTrue(prefs.getBoolean("IsInstaLogin", false));
        // The user id comes from the cookies the login page returned, not from the typed username.
        assertEquals("1001", prefs.getString("user_id", ""));
        // session_id keeps the sessionid cookie value exactly as received, with %3A still
        // URL-encoded.
        assertEquals("1001%3AstandinSession", prefs.getString("session_id", ""));
        assertTrue(prefs.getString("Cookies", "").contains("csrftoken=csrf1001StandIn"));
        assertEquals("Maya Fernandes", prefs.getString("Fullname", ""));
        // MultiUserList is stored as JSON text, so the saved account is checked by a substring
        // match on its Username field.
        assertTrue(prefs.getString("MultiUserList", "").contains("\"Username\":\"maya.lens\""));
        assertEquals("Maya Fernandes", main.binding.drawer.tvFullName.getText().toString());
    }

    @Test
    public void c4HomeFeedStoriesPagingRefreshReadMore() throws Exception {
        MainActivity main = logIn("maya.lens", "maya-pass-1");
        // Both conditions are needed: the story adapter appears with the stories answer, and the
        // first timeline page holds 3 posts.
        AppRun.idleUntil(() -> main.storyAdapter != null && main.posts.size() == 3, 20000);
        assertEquals(3, main.storyAdapter.getItemCount());
        assertEquals(Arrays.asList("Leo Okafor"), AppRun.texts(main.binding.rvStories.getChildAt(0)));
        main.binding.rvStories.getChildAt(0).performClick();
        opened(StoryFeedDetailActivity.class);
        // Scrolling down to the end of the list loads the page after next_max_id, then the last one.
        for (int size : new int[] {6, 8}) {
            // A very large scroll reaches the end of the list, which loads the next page; the loop
            // waits for 6 posts, then 8.
            main.binding.rvPosts.scrollBy(0, 100000);
            AppRun.idleUntil(() -> main.posts.size() == size, 20000);
        }
        assertEquals("DKenjiNeon1", main.posts.get(7).code);
        // After the last page moreAvailable is false, so further scrolling loads nothing.
        assertFalse(main.moreAvailable);
        // Pull to refresh starts again from the first page.
        refreshListener(main.binding.swipeRefresh).onRefresh();
        AppRun.idleUntil(() -> main.posts.size() == 3, 20000);
        main.binding.rvPosts.scrollToPosition(0);
        TimelineBinding post = holder(main, 0);
        assertEquals("Leo Okafor", post.fullNameText.getText().toString());
        assertEquals(View.VISIBLE, post.readMoreButton.getVisibility());
        // Captions start clipped to 3 lines; read more lifts the limit to Integer.MAX_VALUE.
        assertEquals(3, post.captionText.getMaxLines());
        post.readMoreButton.performClick();
        assertEquals(Integer.MAX_VALUE, post.captionText.getMaxLines());
        assertEquals(View.GONE, holder(main, 1).readMoreButton.getVisibility());
        // A post's age counts from its own time: whole days since it was taken.
        assertEquals((System.currentTimeMillis() / 1000 - main.posts.get(2).taken_at) / 86400 + main.getString(R.string.day_ago), holder(main, 2).timeText.getText().toString());
        AppRun.shot(main.getWindow(), "saver_home");
    }

    @Test
    public void c5DownloadShareRepost() throws Exception {
        MainActivity main = logIn("sofia.bakes", "sofia-pass-3");
        AppRun.idleUntil(() -> main.posts.size() == 3, 20000);
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/InstaPlus");
        holder(main, 0).downloadButton.performClick();
        // The first post holds three media items, two images and one video, each saved as insta_
        // plus its id and its own extension.
        String[] camp = {"insta_21031.png", "insta_21032.png", "insta_21033.mp4"};
        // Each file is polled until it is non-empty, because downloads finish in the background in
        // no fixed order.
        AppRun.idleUntil(() -> Arrays.stream(camp).allMatch(n -> new File(dir, n).length() > 0), 20000);
        assertEquals("DLeoFalls02", main.posts.get(1).code);
        holder(main, 1).downloadButton.performClick();
        // A single-video post is saved under one name built from its id.
        File falls = new File(dir, "insta_2102.mp4");
        AppRun.idleUntil(() -> falls.length() > 0, 20000);
        Application app = RuntimeEnvironment.getApplication();
        holder(main, 1).shareButton.performClick();
        AppRun.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20000);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the send intent, whose stream is the file URI of the video saved
        // earlier, so sharing reuses the downloaded file.
        assertEquals(Uri.fromFile(falls), ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        holder(main, 1).repostButton.performClick();
        AppRun.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20000);
        Intent repost = shadowOf(app).getNextStartedActivity();
        // Repost targets the Instagram app package directly and carries the same saved file.
        assertEquals("com.instagram.android", repost.getPackage());
        assertEquals(Uri.fromFile(falls), repost.getParcelableExtra(Intent.EXTRA_STREAM));
        holder(main, 1).postImage.performClick();
        // Tapping the post image opens a screen that receives the post's shortcode in the "Code"
        // extra.
        assertEquals("DLeoFalls02", shadowOf(app).getNextStartedActivity().getStringExtra("Code"));
    }

    @Test
    public void c6DrawerEntriesAndLogout() throws Exception {
        MainActivity main = logIn("maya.lens", "maya-pass-1");
        DrawerContentBinding drawer = main.binding.drawer;
        main.binding.header.backButton.performClick();
        // Each row pairs a clickable view with the screen it must open; two drawer entries lead to
        // the same InstagramActivity.
        Object[][] entries = {{drawer.btnMultiAccount, MultiAccountActivity.class}, {drawer.btnFavorite, FavoriteActvity.class},
                {drawer.btnFollowing, FollowingActivity.class}, {drawer.btnGallery, GalleryActivity.class},
                {drawer.btnOpenInstagram, InstagramActivity.class}, {drawer.btnLaunchInstagram, InstagramActivity.class},
                {drawer.btnSettings, SettingsActivity.class}, {drawer.btnHelp, HelpActivity.class},
                {main.binding.header.infoButton, SearchUserActivity.class}};
        for (Object[] entry : entries) {
            ((View) entry[0]).performClick();
            opened((Class<?>) entry[1]);
        }
        for (View promo : new View[] {drawer.btnOpenChrome, drawer.btnOpenBrowser}) {
            promo.performClick();
            // Both browser entries start an intent aimed at the same browser package.
            assertEquals("com.android.chrome", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getPackage());
        }
        assertEquals("Version 4.1", drawer.tvVersion.getText().toString());
        // The switch shows the saved night mode (switching it: HomeTest).
        assertFalse(drawer.switchNightMode.isChecked());
        drawer.btnLogout.performClick();
        // Logout asks for confirmation first, and only the positive button logs out.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted after the confirmation before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        opened(LoginActivity.class);
        // The default of true makes this pass only if IsInstaLogin is stored and set to false.
        assertFalse(main.getSharedPreferences("InstagramDownloader", 0).getBoolean("IsInstaLogin", true));
    }

    // Rules the jobs rest on.

    @Test
    public void pageWithoutAllSessionCookiesStoresNothing() throws Exception {
        LoginWebviewActivity web = webLogin();
        // Only csrftoken is set; without the user id and session cookies the page must not count
        // as a login.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "csrftoken=abc");
        shadowOf(web.binding.webView).getWebViewClient().onPageFinished(web.binding.webView, "https://www.instagram.com/accounts/login/");
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is started and no Cookies entry is written, so a partial cookie set leaves the
        // app logged out.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(web.getSharedPreferences("InstagramDownloader", 0).contains("Cookies"));
    }

    @Test
    public void loggingInAgainReplacesThatAccountOnly() throws Exception {
        // The list already holds an entry for user 1001 under an old name, plus a second account.
        RuntimeEnvironment.getApplication().getSharedPreferences("InstagramDownloader", 0).edit()
                .putString("MultiUserList", "[{\"user_id\":\"1001\",\"Username\":\"old.name\"},{\"user_id\":\"1004\",\"Username\":\"kenji.frames\"}]").commit();
        MainActivity main = logIn("maya.lens", "maya-pass-1");
        String accounts = main.getSharedPreferences("InstagramDownloader", 0).getString("MultiUserList", "");
        assertFalse(accounts.contains("old.name"));
        // The fresh entry for 1001 replaces the old one and goes after the untouched account,
        // which keeps its place.
        assertTrue(accounts.indexOf("kenji.frames") < accounts.indexOf("maya.lens"));
    }

    @Test
    public void downloaderWritesFileReportsProgressAndDropsFailures() throws Exception {
        StartActivity home = AppStartTest.start();
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/InstaPlus");
        // The arguments are the media URL, the folder under Download, the context that shows the
        // dialog, and the file name.
        AppUtils.startDownload("https://scontent.cdninstagram.com/v/2101.png", "/InstaPlus/", home, "ridge.png");
        String ridge = new File(dir, "ridge.png").getAbsolutePath();
        // Right after the call the path has not reached the media scanner; scanning happens only
        // once the file is written.
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(ridge));
        AppRun.idleUntil(() -> new File(dir, "ridge.png").length() > 0, 20000);
        // Equal size with the fixture under stubs/data shows the whole body was written, not only
        // a first chunk.
        assertEquals(new File("stubs/data/scontent.cdninstagram.com/v/2101.png").length(), new File(dir, "ridge.png").length());
        // Once written, the file goes to the media scanner under its own path.
        AppRun.idleUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(ridge), 5000);
        // The progress dialog's title shows the amount done and the total with " / " between them.
        AppRun.idleUntil(() -> String.valueOf(shadowOf(AppUtils.downloadDialog).getTitle()).contains(" / "), 5000);
        // No fixture exists for this URL, so the download fails.
        AppUtils.startDownload("https://scontent.cdninstagram.com/v/none.png", "/InstaPlus/", home, "none.png");
        // The sleep gives the background download time to fail before the idle runs its callbacks
        // on the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(dir, "none.png").exists());
        // Neither the final file nor the .temp partial file remains after a failure.
        assertFalse(new File(dir, "none.png.temp").exists());
    }

    @Test
    public void loginRequiredAnswerShowsLogoutDialog() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("InstagramDownloader", 0).edit()
                .putBoolean("IsInstaLogin", true).putString("user_id", "1001").putString("Cookies", "ds_user_id=1001").commit();
        MainActivity main = saver(MainActivity.class);
        AppRun.idleUntil(() -> AppUtils.pendingDialog != null && AppUtils.pendingDialog.isShowing(), 20000);
        // The failed stories still lead on to the timeline, whose answer stops the spinner.
        AppRun.idleUntil(() -> !main.binding.swipeRefresh.isRefreshing(), 20000);
        // The dialog's login entry logs out and sends the app back to the splash, clearing the
        // stored user_id.
        AppUtils.pendingDialog.findViewById(R.id.tvDLogin).performClick();
        opened(SplashScreen.class);
        assertFalse(main.getSharedPreferences("InstagramDownloader", 0).contains("user_id"));
    }

    @Test
    public void missingPostClosesLoadingAndItsAnswerStaysReadable() throws Exception {
        MainActivity main = logIn("maya.lens", "maya-pass-1");
        // An unknown shortcode must still close the loading dialog when the request fails.
        main.downloadMedia("DNoSuchPost");
        AppRun.idleUntil(() -> !AppUtils.loadingDialog.isShowing(), 20000);
        Throwable[] error = new Throwable[1];
        // Calling the service directly exposes the error the app receives, so its body can be
        // read.
        main.feedService.fetchMediaByUrl(new DisposableObserver<JsonObject>() {
            @Override public void onNext(JsonObject value) {}
            @Override public void onError(Throwable e) { error[0] = e; }
            @Override public void onComplete() {}
        }, "https://www.instagram.com/p/DNoSuchPost?__a=1");
        AppRun.idleUntil(() -> error[0] != null, 20000);
        // The error body can still be read as text after the failure, and it names the missing
        // page.
        assertTrue(((HttpException) error[0]).response().errorBody().string().contains("Page not found"));
    }

    @Test
    public void userFeedOfflineStopsSpinnersAndEachScreenKeepsItsPages() throws Exception {
        MainActivity main = logIn("maya.lens", "maya-pass-1");
        AppRun.idleUntil(() -> main.storyAdapter != null, 20000);
        main.binding.rvStories.getChildAt(0).performClick();
        StoryFeedFragment leo = feedTab(AppRun.follow(StoryFeedDetailActivity.class));
        // The user's first feed page holds 2 items.
        AppRun.idleUntil(() -> leo.storyItems.size() == 2, 20000);
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the app sees itself as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        // Offline, a second detail screen shows no endless spinner, and the first one's scroll none either.
        main.binding.rvStories.getChildAt(0).performClick();
        // The second detail screen, opened offline, does not leave its refresh spinner running.
        assertFalse(feedTab(AppRun.follow(StoryFeedDetailActivity.class)).binding.swipeRefreshLayout.isRefreshing());
        scrollDown(leo.binding.recyclerView);
        // An offline scroll on the first screen leaves its page progress bar hidden.
        assertEquals(View.GONE, leo.binding.progressBar.getVisibility());
        // Online again, the first screen's next page joins its own list.
        shadowOf(network).setActiveNetworkInfo(online);
        scrollDown(leo.binding.recyclerView);
        // A third item in the first screen's list shows the next page joined that screen's list
        // and not the second screen's.
        AppRun.idleUntil(() -> leo.storyItems.size() == 3, 20000);
    }

    @Test
    public void publicFeedLoadsMoreIntoItsOwnList() throws Exception {
        saver(LoginActivity.class).findViewById(R.id.publicButton).performClick();
        PublicSearchUserActivity search = AppRun.follow(PublicSearchUserActivity.class);
        // The search field gets focus as it would while a person types.
        shadowOf(search).setCurrentFocus(search.binding.searchText);
        search.binding.searchText.setText("leo");
        search.binding.searchIcon.performClick();
        AppRun.idleUntil(() -> search.binding.resultsList.getAdapter() != null && search.binding.resultsList.getAdapter().getItemCount() > 0, 20000);
        // Giving the list a size lets it lay out rows, so a view holder exists for position 0.
        search.binding.resultsList.layout(0, 0, 720, 1280);
        search.binding.resultsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first fragment of the detail pager is the posts list, kept for the later load-more
        // check.
        PostsFragment leo = (PostsFragment) ((TabPagerAdapter) AppRun.follow(PublicStoryFeedDetailActivity.class).binding.viewPager.getAdapter()).fragments.get(0);
        AppRun.idleUntil(() -> leo.stories != null && leo.stories.size() == 2, 20000);
        // A second detail screen of the same user, opened offline, loads nothing.
        ConnectivityManager network = search.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        search.binding.resultsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.follow(PublicStoryFeedDetailActivity.class);
        // Idling lets the offline second screen's load attempt run before the network comes back.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(network).setActiveNetworkInfo(online);
        // Load more on the first screen adds the next page to its own list.
        leo.binding.loadMoreView.performClick();
        // Load more adds one item, taking the first screen's list from 2 to 3.
        AppRun.idleUntil(() -> leo.stories.size() == 3, 20000);
    }

    private static void opened(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, unlike peekNextStartedActivity, so
        // each call checks a new start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened for " + screen.getSimpleName(), next);
        // Matching the component class name makes sure the intent opens that exact screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private static LoginWebviewActivity webLogin() throws Exception {
        saver(LoginActivity.class).findViewById(R.id.loginButton).performClick();
        return AppRun.follow(LoginWebviewActivity.class);
    }

    /** Signs in on the stand-in login page; its cookies go into the WebView's store, as the page would put them. */
    private static MainActivity logIn(String user, String password) throws Exception {
        LoginWebviewActivity web = webLogin();
        // Posting form-encoded credentials to the login URL returns 200 and the session cookies in
        // Set-Cookie headers, which the WebView itself never loaded.
        HttpsURLConnection page = (HttpsURLConnection) new URL("https://www.instagram.com/accounts/login/").openConnection();
        page.setDoOutput(true);
        page.getOutputStream().write(("username=" + user + "&password=" + password).getBytes());
        assertEquals(200, page.getResponseCode());
        // The status line comes with a null header name; equalsIgnoreCase returns false for it, so
        // only Set-Cookie entries are copied.
        page.getHeaderFields().forEach((name, values) -> {
            if ("Set-Cookie".equalsIgnoreCase(name)) values.forEach(c -> CookieManager.getInstance().setCookie("https://www.instagram.com/", c));
        });
        // The app reads the session from the cookie store when a page finishes, and the home URL
        // is the page that follows a successful login.
        shadowOf(web.binding.webView).getWebViewClient().onPageFinished(web.binding.webView, "https://www.instagram.com/");
        AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000);
        return AppRun.follow(MainActivity.class);
    }

    private static TimelineBinding holder(MainActivity main, int position) throws Exception {
        // View holders exist only for positions laid out on screen, so the helper scrolls first
        // and then waits up to 5000 ms for the holder.
        main.binding.rvPosts.scrollToPosition(position);
        AppRun.idleUntil(() -> main.binding.rvPosts.findViewHolderForAdapterPosition(position) != null, 5000);
        return ((TimelineAdapter.TimelineViewHolder) main.binding.rvPosts.findViewHolderForAdapterPosition(position)).binding;
    }

    /** The Feed tab of a user's detail screen, once the pager made it. */
    private static StoryFeedFragment feedTab(StoryFeedDetailActivity detail) throws Exception {
        // The first pager fragment is the Feed tab; its binding stays null until its view is
        // created, hence the wait.
        StoryFeedFragment feed = (StoryFeedFragment) ((TabPagerAdapter) detail.binding.viewPager.getAdapter()).fragments.get(0);
        AppRun.idleUntil(() -> feed.binding != null, 5000);
        return feed;
    }

    /** A person's swipe up on a list taller than its window. */
    private static void scrollDown(RecyclerView list) {
        // A height of 100 makes the content taller than the list, so the scroll really moves and
        // can reach the end.
        list.layout(0, 0, 720, 100);
        list.scrollBy(0, 500);
        // Idling runs the scroll callbacks that may start loading the next page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The listener the app gave the pull-to-refresh layout (the layout keeps it to itself). */
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        // mListener is the private field that holds the listener, read by reflection; a renamed
        // field in the library would make this lookup throw.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(layout);
    }
}
