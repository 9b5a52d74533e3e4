/*
 * Drives the saver screens end to end under Robolectric: each test seeds preferences or the
 * favourites database, then either walks from the launcher to a screen or builds one activity
 * directly, clicks its views, and asserts on adapters, started intents, toasts, preferences and
 * files in the download folder. The helpers share one pattern: click, run the main looper until a
 * condition holds, then pass the expected activity class to AppRun.follow to get the next screen.
 * AppRun.serve runs once for the class, and the per-test setup clears static state so no test
 * depends on the order the tests run in.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.instatag.Activity.StartActivity;
import com.example.instatag.InstaSaver.activity.FavoriteActvity;
import com.example.instatag.InstaSaver.activity.FollowingActivity;
import com.example.instatag.InstaSaver.activity.FullViewActivity;
import com.example.instatag.InstaSaver.activity.GalleryActivity;
import com.example.instatag.InstaSaver.activity.GalleryFullViewActivity;
import com.example.instatag.InstaSaver.activity.HelpActivity;
import com.example.instatag.InstaSaver.activity.InstagramActivity;
import com.example.instatag.InstaSaver.activity.LoginActivity;
import com.example.instatag.InstaSaver.activity.LoginWebviewActivity;
import com.example.instatag.InstaSaver.activity.MainActivity;
import com.example.instatag.InstaSaver.activity.MultiAccountActivity;
import com.example.instatag.InstaSaver.activity.SearchUserActivity;
import com.example.instatag.InstaSaver.activity.SettingsActivity;
import com.example.instatag.InstaSaver.activity.SplashScreen;
import com.example.instatag.InstaSaver.activity.StoryFeedDetailActivity;
import com.example.instatag.InstaSaver.activity.WebviewAcitivity;
import com.example.instatag.InstaSaver.publicPkg.PublicSearchUserActivity;
import com.example.instatag.InstaSaver.publicPkg.PublicStoryFeedDetailActivity;
import com.google.android.material.tabs.TabLayout;
import com.sixsonic.instaplus.tag.bio.caption.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.AppUtils;
import app.common.DownloaderPrefs;
import app.databinding2.SearchBaseBinding;
import app.db.favorites.FavoritesDbHelper;
import app.feed.ui.HistoryFragment;
import app.feed.ui.VideoHistoryFragment;
import app.feed.ui.StoryFeedFragment;
import app.ui.feed.TabPagerAdapter;

/** The saver's search, detail, full view, following, favourites, gallery, accounts, link download, settings. */
@RunWith(RobolectricTestRunner.class)
public class SaverScreensTest {
    /**
     * Runs once before any test, since the grids and searches below wait for answers that depend
     * on what AppRun.serve sets up.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppRun.serve();
    }

    /**
     * Runs before every test so each one starts like a freshly launched app.
     */
    @Before
    public void freshPrefs() {
        // Both statics live for the whole JVM. The prefs holder would otherwise keep an earlier
        // test's values. A leftover pendingDialog would also satisfy the expired-session wait at
        // once.
        DownloaderPrefs.instance = null;
        AppUtils.pendingDialog = null;
        // A fresh app process: one external storage (public folders under it) and its download folder
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Tests look for saved files such as insta_2102.mp4 under this folder, so it has to point
        // into the current test's external storage.
        AppUtils.downloadDir = new File(Environment.getExternalStorageDirectory() + "/Download/InstaPlus");
        // Storage permissions are granted up front, so the screens that read and write files run
        // as on a device where the user already allowed access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Builds one MultiUserList entry; session id, csrf and cookies are all derived from the id, so
     * account("1002", …) carries exactly the cookie string that cookies("1002") returns, which the
     * account-switch test compares.
     */
    private static String account(String id, String name) {
        return "{\"session_id\":\"" + id + "%3AstandinSession\",\"csrf\":\"csrf" + id + "StandIn\",\"user_id\":\"" + id
                + "\",\"Username\":\"" + name + "\",\"Fullname\":\"" + name + "\",\"Cookies\":\"" + cookies(id) + "\"}";
    }

    /**
     * The cookie string stored under "Cookies"; the expired-session test overwrites it with a copy
     * lacking the sessionid part.
     */
    private static String cookies(String id) {
        return "csrftoken=csrf" + id + "StandIn; ds_user_id=" + id + "; sessionid=" + id + "%3AstandinSession";
    }

    /** Stores what LoginWebviewActivity stores after the stand-in login page; the accounts list holds `others` too. */
    private static void logIn(String id, String name, String... others) {
        // The first entry is the logged-in account; others is read in id/name pairs, so it must
        // have an even length or others[i + 1] runs past the end. For example, others = {"1002",
        // "leo.trails"} yields a two-entry list.
        StringBuilder list = new StringBuilder("[").append(account(id, name));
        for (int i = 0; i < others.length; i += 2) list.append(",").append(account(others[i], others[i + 1]));
        // commit writes synchronously, so the values are in place before any activity created
        // afterwards reads them; IsInstaLogin true is what marks the session as logged in.
        DownloaderPrefs.getInstance(RuntimeEnvironment.getApplication()).prefs.edit()
                .putString("Cookies", cookies(id)).putString("csrf", "csrf" + id + "StandIn").putString("session_id", id + "%3AstandinSession")
                .putString("user_id", id).putString("Username", name).putString("Fullname", name)
                .putString("MultiUserList", list.append("]").toString()).putBoolean("IsInstaLogin", true).commit();
    }

    /** From the launcher through the saver tile and the splash to the saver's main screen. */
    private static MainActivity saverHome() throws Exception {
        // Two waits are needed: one for the activity the saver tile starts and one for the
        // activity the splash starts.
        StartActivity home = AppStartTest.start();
        home.findViewById(R.id.linerSaver).performClick();
        waitForScreen();
        AppRun.follow(SplashScreen.class);
        waitForScreen();
        return AppRun.follow(MainActivity.class);
    }

    private static void waitForScreen() throws InterruptedException {
        // peekNextStartedActivity doesn't consume the intent, so the following AppRun.follow still
        // sees it; gives up after 10 seconds.
        AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView binds no view holders until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition returns null; 720×1280 exact gives every row of these
        // short lists room.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** A person's swipe up on a list taller than its window. */
    private static void scrollDown(RecyclerView list) {
        // Shrinking the window to 100 px makes the content taller than the list, so scrollBy(0,
        // 500) really moves it and any paging tied to scrolling fires; in a 1280 px list with few
        // rows there would be nothing to scroll.
        list.layout(0, 0, 720, 100);
        list.scrollBy(0, 500);
    }

    private static View row(RecyclerView list, int position) {
        // Lays out again on every call, because scrollDown may have left the list 100 px high; a
        // position with no bound holder gives null here and the itemView access throws.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent nextIntent() {
        // getNextStartedActivity consumes the intent, so consecutive calls return successive
        // starts, e.g. the share chooser and then the repost intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void yes() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The androidx and framework AlertDialog classes are unrelated, so the cast has to pick
        // one; any other dialog type fails with a ClassCastException. BUTTON_POSITIVE is the same
        // DialogInterface constant for both.
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button's handler posted, so callers can assert its effects right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The grid of a tab's fragment once the server answered. */
    private static RecyclerView grid(TabLayout tabs, ViewPager pager, int tab) throws InterruptedException {
        // Selecting the tab and idling lets the pager create that page's fragment view, which
        // getView below needs to be non-null.
        tabs.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are taken from the adapter's list by the same index as the tab.
        Fragment fragment = ((TabPagerAdapter) pager.getAdapter()).fragments.get(tab);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Waits up to 20 seconds for a non-empty adapter; a tab whose answer holds no items
        // therefore times out rather than returning an empty grid.
        AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20000);
        return laidOut(list);
    }

    private static List<String> searchFor(Activity screen, SearchBaseBinding search, String query) throws InterruptedException {
        // getCurrentFocus returns null in a test unless set, so the search field is made the
        // focused view as it would be for a typing user.
        shadowOf(screen).setCurrentFocus(search.searchText);
        search.searchText.setText(query);
        search.searchIcon.performClick();
        AppRun.idleUntil(() -> search.resultsList.getAdapter() != null && search.resultsList.getAdapter().getItemCount() > 0, 20000);
        List<String> names = new ArrayList<>();
        // Each result is reduced to "username fullname" for one comparison; row() lays the list
        // out before every lookup.
        for (int i = 0; i < search.resultsList.getAdapter().getItemCount(); i++) {
            View row = row(search.resultsList, i);
            names.add(((TextView) row.findViewById(R.id.usernameText)).getText() + " " + ((TextView) row.findViewById(R.id.fullNameText)).getText());
        }
        // Every row must contain the query in lower case, e.g. "leo" in "leo.trails …"; the query
        // itself must be lower case for this to hold. The row text serves as the failure message.
        for (String name : names) assertTrue(name, name.toLowerCase().contains(query));
        return names;
    }

    /** The CloseGuards open now; a cursor keeps its window's one open until the cursor is closed. */
    private static Set<Object> openGuards() throws Exception {
        // Reads Robolectric's private static set by reflection, so the field name has to match the
        // Robolectric in use.
        Field field = ShadowCloseGuard.class.getDeclaredField("openCloseGuards");
        field.setAccessible(true);
        Set<?> open = (Set<?>) field.get(null);
        synchronized (open) {
            // Copied under the set's own monitor, so adds and removes that synchronize on it can't
            // interleave with the copy; callers compare two such snapshots.
            return new HashSet<>(open);
        }
    }

    /** From the launcher as Public to the detail of the first user a search for "leo" finds. */
    private static PublicStoryFeedDetailActivity publicDetail() throws Exception {
        // Same launcher, tile and splash path as saverHome, but the login screen is left through
        // its public button, with no stored account.
        StartActivity home = AppStartTest.start();
        home.findViewById(R.id.linerSaver).performClick();
        waitForScreen();
        AppRun.follow(SplashScreen.class);
        waitForScreen();
        AppRun.follow(LoginActivity.class).binding.publicButton.performClick();
        waitForScreen();
        PublicSearchUserActivity search = AppRun.follow(PublicSearchUserActivity.class);
        searchFor(search, search.binding, "leo");
        AppRun.shot(search.getWindow(), "saver-public-search");
        // Opens the first result's detail.
        row(search.binding.resultsList, 0).performClick();
        waitForScreen();
        return AppRun.follow(PublicStoryFeedDetailActivity.class);
    }

    // logged in
    @Test
    public void searchFavouriteAndUserDetailTabs() throws Exception {
        // A logged-in session is stored before the launcher starts, so the splash leads to the
        // main screen rather than to the login screen.
        logIn("1001", "maya.lens");
        MainActivity main = saverHome();
        // The header's info button is what opens the user search here.
        main.binding.header.infoButton.performClick();
        SearchUserActivity search = AppRun.follow(SearchUserActivity.class);
        // Pins both the content and the order of the two results for "leo".
        assertEquals(List.of("leo.trails Leo Okafor", "leon.dash Leon Dashwood"), searchFor(search, search.binding, "leo"));
        // The icon toggles: the first click stores user 1002 and the second removes it. Each check
        // opens a new helper so it reads the database as it is at that moment.
        row(search.binding.resultsList, 0).findViewById(R.id.favoriteIcon).performClick();
        assertTrue(new FavoritesDbHelper(search).isFavorite("1002"));
        AppRun.shot(search.getWindow(), "saver-search");
        row(search.binding.resultsList, 0).findViewById(R.id.favoriteIcon).performClick();
        assertFalse(new FavoritesDbHelper(search).isFavorite("1002"));
        row(search.binding.resultsList, 0).performClick();
        StoryFeedDetailActivity detail = AppRun.follow(StoryFeedDetailActivity.class);
        // Tabs 0, 1 and 2 each show two tiles; tab 2's first tile opens the full view whose
        // shortCode is checked.
        assertEquals(2, grid(detail.binding.tabLayout, detail.binding.viewPager, 0).getAdapter().getItemCount());
        AppRun.shot(detail.getWindow(), "saver-detail");
        assertEquals(2, grid(detail.binding.tabLayout, detail.binding.viewPager, 1).getAdapter().getItemCount());
        assertEquals(2, grid(detail.binding.tabLayout, detail.binding.viewPager, 2).getAdapter().getItemCount());
        grid(detail.binding.tabLayout, detail.binding.viewPager, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("DLeoTvKit02", AppRun.follow(FullViewActivity.class).shortCode);
    }

    // public
    @Test
    public void publicSearchAndDetail() throws Exception {
        StartActivity home = AppStartTest.start();
        home.findViewById(R.id.linerSaver).performClick();
        waitForScreen();
        AppRun.follow(SplashScreen.class);
        waitForScreen();
        LoginActivity login = AppRun.follow(LoginActivity.class);
        login.binding.publicButton.performClick();
        waitForScreen();
        PublicSearchUserActivity search = AppRun.follow(PublicSearchUserActivity.class);
        // searchFor has already checked that both rows contain "ma"; only the count is pinned
        // here.
        assertEquals(2, searchFor(search, search.binding, "ma").size());
        row(search.binding.resultsList, 0).performClick();
        waitForScreen();
        PublicStoryFeedDetailActivity detail = AppRun.follow(PublicStoryFeedDetailActivity.class);
        // Only requires that the public feed is non-empty before opening its first tile.
        assertTrue(grid(detail.binding.tabLayout, detail.binding.viewPager, 0).getAdapter().getItemCount() > 0);
        grid(detail.binding.tabLayout, detail.binding.viewPager, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.follow(FullViewActivity.class);
    }

    @Test
    public void fullViewSwipesDotsDownloadShareRepost() throws Exception {
        logIn("1001", "maya.lens");
        MainActivity main = saverHome();
        main.binding.header.infoButton.performClick();
        SearchUserActivity search = AppRun.follow(SearchUserActivity.class);
        searchFor(search, search.binding, "leo");
        row(search.binding.resultsList, 0).performClick();
        StoryFeedDetailActivity detail = AppRun.follow(StoryFeedDetailActivity.class);
        grid(detail.binding.tabLayout, detail.binding.viewPager, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        FullViewActivity full = AppRun.follow(FullViewActivity.class);
        // Three dots means the opened post holds three items; waiting on the count ensures the
        // pager is filled before it is moved.
        AppRun.idleUntil(() -> full.binding.dotsLayout.getChildCount() == 3, 20000);
        AppRun.shot(full.getWindow(), "saver-fullview");
        // Moves to the third item; idling lets the page change reach full.position, which must be
        // 2 before download so the third item is the one saved.
        full.binding.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, full.position);
        full.binding.downloadButton.performClick();
        // The file name identifies the item at position 2; the wait ends as soon as the file
        // exists.
        File saved = new File(AppUtils.downloadDir, "insta_21033.mp4");
        AppRun.idleUntil(saved::exists, 20000);
        full.binding.shareButton.performClick();
        // Share goes through a chooser, while repost targets one app package directly; nextIntent
        // consumes them in that order.
        assertEquals(Intent.ACTION_CHOOSER, nextIntent().getAction());
        full.binding.repostButton.performClick();
        assertEquals("com.instagram.android", nextIntent().getPackage());
    }

    // a new view of the Feed tab starts from the first page
    @Test
    public void feedAfterIgtvShowsTheFirstPageAgain() throws Exception {
        // The Feed tab's first page holds two tiles.
        PublicStoryFeedDetailActivity detail = publicDetail();
        assertEquals(2, grid(detail.binding.tabLayout, detail.binding.viewPager, 0).getAdapter().getItemCount());
        // Selecting IGTV (tab 2) starts the pager's slide away from the Feed page.
        grid(detail.binding.tabLayout, detail.binding.viewPager, 2);
        // The slide to IGTV ends on the frames a device draws; the Feed page's view is then let go.
        for (int frame = 0; frame < 2; frame++) {
            AppRun.shot(detail.getWindow(), "saver-public-igtv");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        assertEquals(2, grid(detail.binding.tabLayout, detail.binding.viewPager, 0).getAdapter().getItemCount());
    }

    // a post opened from the second tile of the Feed grid
    @Test
    public void fullViewFromASecondTileDownloadsThatPost() throws Exception {
        PublicStoryFeedDetailActivity detail = publicDetail();
        // The second tile (position 1) is a single-item post, hence one dot, and it saves as
        // insta_2102.mp4.
        grid(detail.binding.tabLayout, detail.binding.viewPager, 0).findViewHolderForAdapterPosition(1).itemView.performClick();
        FullViewActivity full = AppRun.follow(FullViewActivity.class);
        AppRun.idleUntil(() -> full.binding.dotsLayout.getChildCount() == 1, 20000);
        full.binding.downloadButton.performClick();
        AppRun.idleUntil(new File(AppUtils.downloadDir, "insta_2102.mp4")::exists, 20000);
    }

    // share before the item is downloaded
    @Test
    public void fullViewShareBeforeDownloadSharesTheDownloadedFile() throws Exception {
        PublicStoryFeedDetailActivity detail = publicDetail();
        // The first IGTV tile is opened and shared without downloading it first.
        grid(detail.binding.tabLayout, detail.binding.viewPager, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        FullViewActivity full = AppRun.follow(FullViewActivity.class);
        AppRun.idleUntil(() -> full.binding.dotsLayout.getChildCount() == 1, 20000);
        full.binding.shareButton.performClick();
        // Share has to download first, so the wait is for a started activity rather than an
        // immediate assertion.
        AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000);
        Intent share = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        File saved = new File(AppUtils.downloadDir, "insta_2302.mp4");
        // The chooser wraps the real share intent in EXTRA_INTENT; its stream must be the file URI
        // of the file just saved.
        assertEquals(Uri.fromFile(saved), ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void followingPagedAndUsersWithStories() throws Exception {
        logIn("1001", "maya.lens");
        MainActivity main = saverHome();
        main.binding.drawer.btnFollowing.performClick();
        waitForScreen();
        FollowingActivity following = AppRun.follow(FollowingActivity.class);
        // Tab 0 lists followed users; scrolling loads the next page, so the count grows to 4 in
        // total.
        RecyclerView list = grid(following.binding.tabLayout, following.binding.viewPager, 0);
        AppRun.shot(following.getWindow(), "saver-following");
        scrollDown(list);
        AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 4, 20000);
        // Tab 1 lists the three followed users with stories; the first opens the detail for user
        // 1002.
        RecyclerView stories = grid(following.binding.tabLayout, following.binding.viewPager, 1);
        assertEquals(3, stories.getAdapter().getItemCount());
        stories.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1002", AppRun.follow(StoryFeedDetailActivity.class).userId);
    }

    @Test
    public void favouritesListRemoveAndOpen() throws Exception {
        logIn("1001", "maya.lens");
        // Both favourites are saved before the main screen starts, so the list finds them when it
        // first loads; each save uses a new helper.
        FavoritesDbHelper db = new FavoritesDbHelper(RuntimeEnvironment.getApplication());
        db.saveFavorite("1002", "leo.trails", "Leo Okafor", "91002_1002", "https://scontent.cdninstagram.com/v/u1002.png");
        db = new FavoritesDbHelper(RuntimeEnvironment.getApplication());
        db.saveFavorite("1003", "sofia.bakes", "Sofia Marino", "91003_1003", "https://scontent.cdninstagram.com/v/u1003.png");
        MainActivity main = saverHome();
        main.binding.drawer.btnFavorite.performClick();
        FavoriteActvity fav = AppRun.follow(FavoriteActvity.class);
        RecyclerView list = fav.binding.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        AppRun.shot(fav.getWindow(), "saver-favourites");
        // Snapshot of the open CloseGuards before the toggle; afterwards every open guard must
        // already have been in it, so the toggle left no new cursor window open.
        Set<Object> open = openGuards();
        row(list, 0).findViewById(R.id.favoriteIcon).performClick();
        // Removing the first favourite reloads the list down to one row.
        assertEquals(1, list.getAdapter().getItemCount());
        // The toggle's favourite check and the list's reload leave no cursor open
        assertTrue(open.containsAll(openGuards()));
        assertFalse(new FavoritesDbHelper(fav).isFavorite("1002"));
        // The remaining row belongs to user 1003; its click starts the detail with that id under
        // the "UserId" extra.
        row(list, 0).performClick();
        Intent detail = nextIntent();
        assertEquals(StoryFeedDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("UserId"));
    }

    @Test
    public void galleryTabsFullViewShareDeleteRepost() throws Exception {
        logIn("1001", "maya.lens");
        MainActivity main = saverHome();
        // The folder is created before writing, since FileOutputStream doesn't create missing
        // directories.
        AppUtils.createDownloadDir();
        File image = new File(AppUtils.downloadDir, "insta_1.png"), video = new File(AppUtils.downloadDir, "insta_2.mp4");
        // An 8×8 PNG is a real, decodable image; the video is sixteen bytes, enough for a file
        // with the .mp4 name to exist.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(video.toPath(), new byte[16]);
        main.binding.drawer.btnGallery.performClick();
        waitForScreen();
        GalleryActivity gallery = AppRun.follow(GalleryActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are read by their index in the fragment manager: index 0 is the images tab and
        // index 1 the videos tab.
        HistoryFragment images = (HistoryFragment) gallery.getSupportFragmentManager().getFragments().get(0);
        VideoHistoryFragment videos = (VideoHistoryFragment) gallery.getSupportFragmentManager().getFragments().get(1);
        assertEquals(1, images.binding.recyclerView.getAdapter().getItemCount());
        AppRun.shot(gallery.getWindow(), "saver-gallery");
        // Selecting the video tab and idling lets its list show the one video.
        gallery.binding.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, videos.binding.recyclerView.getAdapter().getItemCount());
        row(videos.binding.recyclerView, 0).performClick();
        GalleryFullViewActivity full = AppRun.follow(GalleryFullViewActivity.class);
        full.binding.shareButton.performClick();
        Intent share = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // On this screen the download button starts the repost intent, which is checked by its
        // package.
        full.binding.downloadButton.performClick();
        assertEquals("com.instagram.android", nextIntent().getPackage());
        full.binding.deleteButton.performClick();
        // Confirms the delete dialog; the file must be gone and the screen finishing.
        yes();
        assertFalse(video.exists());
        assertTrue(full.isFinishing());
    }

    @Test
    public void multiAccountListSwitchAndAdd() throws Exception {
        // Two stored accounts, so the list shows two rows.
        logIn("1001", "maya.lens", "1002", "leo.trails");
        MainActivity main = saverHome();
        main.binding.drawer.btnMultiAccount.performClick();
        MultiAccountActivity accounts = AppRun.follow(MultiAccountActivity.class);
        RecyclerView list = accounts.binding.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        AppRun.shot(accounts.getWindow(), "saver-accounts");
        // Add account must start the web login screen; its intent is consumed before the switch
        // below.
        accounts.binding.addAccountButton.performClick();
        assertEquals(LoginWebviewActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Tapping the second account restarts at the splash with that account's user_id and
        // cookies now stored.
        row(list, 1).performClick();
        assertEquals(SplashScreen.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("1002", DownloaderPrefs.getInstance(accounts).prefs.getString("user_id", ""));
        assertEquals(cookies("1002"), DownloaderPrefs.getInstance(accounts).prefs.getString("Cookies", ""));
    }

    @Test
    public void linkDownloadChecksTheLinkAndOpensGallery() throws Exception {
        logIn("1001", "maya.lens");
        MainActivity main = saverHome();
        main.binding.drawer.btnOpenInstagram.performClick();
        waitForScreen();
        InstagramActivity link = AppRun.follow(InstagramActivity.class);
        // With an empty field the toast asks for a URL; an address on another host gets the
        // invalid-URL toast.
        link.binding.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(link.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        link.binding.urlInput.setText("https://example.org/p/abc/");
        link.binding.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(link.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // A post link with a query string is accepted and saves insta_2102.mp4.
        link.binding.urlInput.setText("https://www.instagram.com/p/DLeoFalls02/?igshid=x");
        link.binding.downloadButton.performClick();
        File video = new File(AppUtils.downloadDir, "insta_2102.mp4");
        AppRun.idleUntil(video::exists, 20000);
        link.binding.galleryButton.performClick();
        AppRun.follow(GalleryActivity.class);
    }

    @Test
    public void settingsHelpPrivacyPageAndLogout() throws Exception {
        logIn("1001", "maya.lens");
        MainActivity main = saverHome();
        main.binding.drawer.btnHelp.performClick();
        HelpActivity help = AppRun.follow(HelpActivity.class);
        // The help screen must show its own title in the shared header.
        assertEquals(help.getString(R.string.help_title), help.binding.header.headerTitleText.getText().toString());
        // main is still usable here, because the help screen was followed without finishing it.
        main.binding.drawer.btnSettings.performClick();
        SettingsActivity settings = AppRun.follow(SettingsActivity.class);
        AppRun.shot(settings.getWindow(), "saver-settings");
        settings.binding.privacyRow.performClick();
        WebviewAcitivity page = AppRun.follow(WebviewAcitivity.class);
        // The privacy row loads the app's privacy address in its web view and titles the page to
        // match.
        assertEquals(AppUtils.privacyPolicyUrl, shadowOf(page.binding.webView).getLastLoadedUrl());
        assertEquals(settings.getString(R.string.privacy_policy), page.binding.header.headerTitleText.getText().toString());
        settings.binding.logoutRow.performClick();
        // Confirms the logout dialog. The default of true in getBoolean makes a missing key fail
        // as well, so the flag must have been stored as false.
        yes();
        assertFalse(DownloaderPrefs.getInstance(settings).prefs.getBoolean("IsInstaLogin", true));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    // the server no longer knows the session
    @Test
    public void expiredSessionShowsLogoutDialog() throws Exception {
        logIn("1001", "maya.lens");
        // The stored cookies lose the sessionid part, so the session check at start-up fails and
        // raises the dialog kept in AppUtils.pendingDialog.
        DownloaderPrefs.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putString("Cookies", "csrftoken=csrf1001StandIn; ds_user_id=1001").commit();
        MainActivity main = saverHome();
        AppRun.idleUntil(() -> AppUtils.pendingDialog != null && AppUtils.pendingDialog.isShowing(), 20000);
        AppRun.shot(AppUtils.pendingDialog.getWindow(), "saver-session-expired");
        // The dialog's login entry restarts at the splash with the login flag cleared.
        AppUtils.pendingDialog.findViewById(R.id.tvDLogin).performClick();
        assertEquals(SplashScreen.class.getName(), nextIntent().getComponent().getClassName());
        assertFalse(DownloaderPrefs.getInstance(main).prefs.getBoolean("IsInstaLogin", false));
    }

    // Rules the screens rest on

    @Test
    public void favouriteSavedAgainIsRemoved() {
        // Saving an id that is already a favourite removes it instead, whatever the image address
        // given the second time; the save on 476 is the removal.
        FavoritesDbHelper db = new FavoritesDbHelper(RuntimeEnvironment.getApplication());
        db.saveFavorite("1003", "sofia.bakes", "Sofia Marino", "91003_1003", "https://scontent.cdninstagram.com/v/u1003.png");
        assertTrue(new FavoritesDbHelper(RuntimeEnvironment.getApplication()).isFavorite("1003"));
        new FavoritesDbHelper(RuntimeEnvironment.getApplication()).saveFavorite("1003", "sofia.bakes", "Sofia Marino", "91003_1003", "");
        assertFalse(new FavoritesDbHelper(RuntimeEnvironment.getApplication()).isFavorite("1003"));
    }

    @Test
    public void emptySearchAsksForANameAndSendsNothing() {
        logIn("1001", "maya.lens");
        // setup() takes the activity through create, start and resume directly, without the
        // launcher path.
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        search.binding.searchIcon.performClick();
        assertEquals(search.getString(R.string.please_enter_user_name), ShadowToast.getTextOfLatestToast());
        // A null adapter shows that no results were ever shown for the empty query.
        assertNull(search.binding.resultsList.getAdapter());
    }

    @Test
    public void userFeedFollowsTheCursorToTheLastPage() throws Exception {
        logIn("1001", "maya.lens");
        // The detail screen reads the user id and names from these extras; ProfileImage is empty.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StoryFeedDetailActivity.class).putExtra("UserId", "1002")
                .putExtra("Name", "Leo Okafor").putExtra("UserName", "leo.trails").putExtra("ProfileImage", "");
        StoryFeedDetailActivity detail = Robolectric.buildActivity(StoryFeedDetailActivity.class, open).setup().get();
        RecyclerView feed = grid(detail.binding.tabLayout, detail.binding.viewPager, 0);
        assertEquals(2, feed.getAdapter().getItemCount());
        scrollDown(feed);
        // The second page adds one tile (2 → 3), and it is the last, so the fragment reports no
        // more items.
        AppRun.idleUntil(() -> feed.getAdapter().getItemCount() == 3, 20000);
        StoryFeedFragment fragment = (StoryFeedFragment) ((TabPagerAdapter) detail.binding.viewPager.getAdapter()).fragments.get(0);
        assertFalse(fragment.hasMoreItems);
    }

    @Test
    public void linkMustBeAWebAddressOnWwwInstagram() {
        logIn("1001", "maya.lens");
        InstagramActivity link = Robolectric.buildActivity(InstagramActivity.class).setup().get();
        // Plain words, a host without www, and an address without a scheme must all be rejected.
        for (String text : new String[] {"a post I liked", "https://instagram.com/p/DLeoFalls02/", "www.instagram.com/p/DLeoFalls02/"}) {
            // Reset per case, so each assertion sees this case's toast rather than an earlier one.
            ShadowToast.reset();
            link.binding.urlInput.setText(text);
            link.binding.downloadButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(text, link.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void publicSearchOfflineAfterResultsShowsNoStaleRows() throws Exception {
        PublicSearchUserActivity search = Robolectric.buildActivity(PublicSearchUserActivity.class).setup().get();
        searchFor(search, search.binding, "leo");
        // After a successful search the network is removed; setActiveNetworkInfo(null) makes
        // getActiveNetworkInfo return null.
        ConnectivityManager cm = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        search.binding.searchIcon.performClick();
        assertEquals(search.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // After layout no row 0 exists, so the earlier results were cleared rather than left on
        // screen.
        assertNull(laidOut(search.binding.resultsList).findViewHolderForAdapterPosition(0));
    }

    // The profile request after the login page fails (the server knows no such user)
    @Test
    public void loginWhoseProfileFailsLeavesTheLoginScreen() throws Exception {
        // Sets cookies for user 1999 the way the login page would leave them, then calls
        // onPageFinished directly. The screen must finish with the loading dialog hidden;
        // AppUtils.loadingDialog must exist for that check.
        LoginWebviewActivity web = Robolectric.buildActivity(LoginWebviewActivity.class).setup().get();
        for (String cookie : new String[] {"sessionid=1999%3AstandinSession", "csrftoken=csrf1999StandIn", "ds_user_id=1999"})
            CookieManager.getInstance().setCookie("https://www.instagram.com/", cookie);
        shadowOf(web.binding.webView).getWebViewClient().onPageFinished(web.binding.webView, "https://www.instagram.com/");
        AppRun.idleUntil(web::isFinishing, 20000);
        assertFalse(AppUtils.loadingDialog.isShowing());
    }
}
