/*
 * Checks the follow/like area: MainActivity's tabs, category grids, detail screens, the copy and
 * share buttons, ad rows and the offline retry dialog, under Robolectric with AppRun.serve
 * prepared once. Navigation goes through openMain and openCategory, which click the home card and
 * a tab, tap a grid item with synthetic touches and use next to follow the started screen; loaded
 * waits until a list has an adapter and rows. Rule tests compare the fragments' item lists with
 * the page files under PAGES parsed by Jsoup. The lifecycle tests swap AsyncTask's executor for a
 * PausedExecutorService so loads finish only when the test runs them.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.instatag.Activity.BiosDetailsActivity;
import com.example.instatag.Activity.CaptionDetailsActivity;
import com.example.instatag.Activity.HashTagDetailsActivity;
import com.example.instatag.Activity.MainActivity;
import com.google.android.gms.ads.NativeExpressAdView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.profile.effects.BioFragment;
import app.profile.effects.CaptionFragment;
import app.profile.effects.HashTagFragment;
import app.profile.effects.TrendingFragment;
import app.util.CaptionItem;

/**
 * Activity.MainActivity (home's follow/like tile) with its four tabs, the category grids
 * and detail screens fetched from the served Google Sites pages, row actions and the offline dialog;
 * then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class TagsTest {
    /**
     * Relative path of the page files on disk, which the rule tests read directly with Jsoup to
     * compare with what the fragments hold.
     */
    private static final String PAGES = "stubs/data/sites.google.com/view/";
    /** A row's share buttons and the apps they send to. */
    private static final int[] SHARE = {R.id.insta, R.id.fb, R.id.twi};
    /**
     * APPS is parallel to SHARE: share button i must open APPS[i].
     */
    private static final String[] APPS = {"com.instagram.android", "com.facebook.katana", "com.twitter.android"};

    /**
     * Runs once before all tests of the class, so every test shares what AppRun.serve sets up.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppRun.serve();
    }

    @Test
    public void tabsSwitchFragmentAndHighlightTab() throws Exception {
        MainActivity main = openMain();
        loaded(list(shown(main)));
        TextView[] tabs = {main.trendingView, main.hashtagView, main.bioView, main.captionView};
        // tabs and fragments are parallel: clicking tabs[i] must put a fragments[i] instance in
        // the container.
        Class<?>[] fragments = {TrendingFragment.class, HashTagFragment.class, BioFragment.class, CaptionFragment.class};
        // Visits tabs 1, 2, 3 and then 0, so the trending tab is checked after being left, not
        // only in its starting state.
        for (int i : new int[]{1, 2, 3, 0}) {
            tabs[i].performClick();
            // The switch may go through a fragment transaction, so the wait polls until the
            // container holds the clicked tab's fragment class.
            AppRun.idleUntil(() -> fragments[i].isInstance(shown(main)), 5000);
            loaded(list(shown(main)));
            assertEquals(tabs[i].getText(), main.titleView.getText());
            for (TextView tab : tabs) {
                // The selected tab is told by a null tint list while every other tab has one; its
                // text is white and the others' black.
                assertEquals(tab == tabs[i], tab.getBackgroundTintList() == null);
                assertEquals(tab == tabs[i] ? main.getColor(R.color.white) : main.getColor(R.color.black), tab.getCurrentTextColor());
            }
            AppRun.shot(main.getWindow(), "tags-" + tabs[i].getText());
        }
    }

    @Test
    public void trendingListShowsTrendingTags() throws Exception {
        MainActivity main = openMain();
        loaded(list(shown(main)));
        // AppRun.texts collects the window's texts, so both the header and the tag line of the
        // served page must appear on screen.
        List<String> shown = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(shown.contains("Trending today"));
        assertTrue(shown.contains("#instagood #photooftheday #love #reels #explorepage #trending #viral"));
    }

    @Test
    public void hashtagCategoryOpensTitledTagBlocks() throws Exception {
        // Tab 1 is Hashtags and position 0 its first category.
        HashTagDetailsActivity details = openCategory(1, 0, HashTagDetailsActivity.class);
        loaded(details.recyclerView);
        assertEquals("Popular - Hashtag", details.titleView.getText().toString());
        List<String> shown = AppRun.texts(details.recyclerView);
        // The first two rows are the first entry's title and then its tags.
        assertEquals("Most used", shown.get(0));
        assertEquals("#love #instagood #photooftheday #fashion #beautiful #happy #cute", shown.get(1));
        assertTrue(shown.contains("Likes"));
        AppRun.shot(details.getWindow(), "tags-hashtag-details");
    }

    @Test
    public void bioCategoryOpensBios() throws Exception {
        // Tab 2, position 1 is the Funny category; the list must hold exactly these three bios in
        // page order.
        BiosDetailsActivity details = openCategory(2, 1, BiosDetailsActivity.class);
        loaded(details.recyclerView);
        assertEquals("Funny - Bio", details.textView.getText().toString());
        assertEquals(List.of("Professional napper 😴", "I run on coffee and sarcasm.", "Powered by pizza."),
                AppRun.texts(details.recyclerView));
    }

    @Test
    public void captionCategoryOpensCaptions() throws Exception {
        CaptionDetailsActivity details = openCategory(3, 0, CaptionDetailsActivity.class);
        loaded(details.recyclerView);
        assertEquals("Friends - Caption", details.textView.getText().toString());
        assertEquals(List.of("Friends who slay together, stay together.", "Good friends, good times, good memories.",
                "My partner in crime since day one."), AppRun.texts(details.recyclerView));
        AppRun.shot(details.getWindow(), "tags-caption-details");
    }

    @Test
    public void rowCopiesAndSharesToInstalledApps() throws Exception {
        CaptionDetailsActivity details = openCategory(3, 0, CaptionDetailsActivity.class);
        loaded(details.recyclerView);
        View row = details.recyclerView.getChildAt(0);
        String caption = ((TextView) row.findViewById(R.id.textcaption)).getText().toString();
        row.findViewById(R.id.copy).performClick();
        // Copy shows its toast and puts the row's caption on the clipboard.
        AppRun.idleUntil(() -> "Caption Copy!!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(caption, clipboard());
        // checkActivities(true) makes startActivity fail for intents no installed activity
        // answers, so the share apps are installed first.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The first app answers ACTION_VIEW on http; the other two answer ACTION_SEND of
        // text/plain.
        install(APPS[0], Intent.ACTION_VIEW, "http", null);
        install(APPS[1], Intent.ACTION_SEND, null, "text/plain");
        install(APPS[2], Intent.ACTION_SEND, null, "text/plain");
        for (int i = 0; i < SHARE.length; i++) {
            row.findViewById(SHARE[i]).performClick();
            Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(APPS[i], sent.getPackage());
            // Only the SEND shares, i 1 and 2, carry the caption as EXTRA_TEXT; the first button
            // starts a view intent.
            if (i > 0) assertEquals(caption, sent.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("Caption Copied!!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void offlineShowsRetryDialogThatLoadsAgain() throws Exception {
        MainActivity main = openMain();
        loaded(list(shown(main)));
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the hashtag tab shows the No Internet dialog instead of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.hashtagView.performClick();
        retryOnline(cm, "tags-offline");
        RecyclerView grid = list(shown(main));
        loaded(grid);
        assertEquals("Popular", ((TextView) grid.getChildAt(0).findViewById(R.id.capname)).getText().toString());
        // Going offline again before tapping a category makes the detail screen show the same
        // dialog, and its Retry must load the detail list.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(grid, 0);
        HashTagDetailsActivity details = next(HashTagDetailsActivity.class);
        retryOnline(cm, "tags-offline-details");
        loaded(details.recyclerView);
    }

    /** Rule: a tag block's title and its tags come from the same entry of the page, in page order. */
    @Test
    public void titlesPairWithTheirTextsByEntry() throws Exception {
        TrendingFragment trending = (TrendingFragment) shown(openMain());
        loaded(trending.recyclerView);
        List<String> served = new ArrayList<>(), rows = new ArrayList<>();
        // Each div.entry of the page gives one expected pair: its strong text as title and its p
        // text as tags.
        for (Element entry : Jsoup.parse(new File(PAGES + "example-trending/t"), "UTF-8").select("div.entry")) {
            served.add(entry.select("strong").text() + " = " + entry.select("p").text());
        }
        // Only CaptionItem rows count; ad entries in items are skipped, so the two lists compare
        // in page order.
        for (Object item : trending.items) {
            if (item instanceof CaptionItem) rows.add(((CaptionItem) item).title + " = " + ((CaptionItem) item).text);
        }
        assertEquals(served, rows);
    }

    /** Rule: ads sit after every three rows (3, 7, ...), where the adapter lays out ad rows; they stay empty. */
    @Test
    public void adSlotsFollowEveryThirdRowAndStayEmpty() throws Exception {
        TrendingFragment trending = (TrendingFragment) shown(openMain());
        loaded(trending.recyclerView);
        // Eight items: six rows with ads at 3 and 7, one ad after each three rows.
        assertEquals(8, trending.items.size());
        for (int i = 0; i < trending.items.size(); i++) {
            boolean ad = i == 3 || i == 7;
            assertEquals(ad, trending.items.get(i) instanceof NativeExpressAdView);
            // View type 1 marks ad rows and 0 the others.
            assertEquals(ad ? 1 : 0, trending.adapter.getItemViewType(i));
        }
        trending.recyclerView.scrollToPosition(3);
        // Position 3 is scrolled to and waited for so its row view exists before it is read.
        AppRun.idleUntil(() -> trending.recyclerView.getLayoutManager().findViewByPosition(3) != null, 5000);
        ViewGroup adRow = (ViewGroup) trending.recyclerView.getLayoutManager().findViewByPosition(3);
        // The ad view kept in items is the very one attached inside that row.
        assertSame(adRow, ((View) trending.items.get(3)).getParent());
        // The ad template is not visible and no text shows in the row.
        assertNotEquals(View.VISIBLE, adRow.findViewById(R.id.my_template).getVisibility());
        assertTrue(AppRun.texts(adRow).isEmpty());
    }

    /** Rule: with the app missing, each share button opens that app's store page. */
    @Test
    public void shareToMissingAppOpensItsStorePage() throws Exception {
        TrendingFragment trending = (TrendingFragment) shown(openMain());
        loaded(trending.recyclerView);
        // Only the store's activity is installed, answering ACTION_VIEW on https, so each share
        // button falls back to the store page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install("com.android.vending", Intent.ACTION_VIEW, "https", null);
        View row = trending.recyclerView.getChildAt(0);
        for (int i = 0; i < SHARE.length; i++) {
            row.findViewById(SHARE[i]).performClick();
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The page address is built from the missing app's package, e.g. button 0 gives
            // details?id= followed by APPS[0] and &hl=en.
            assertEquals("https://play.google.com/store/apps/details?id=" + APPS[i] + "&hl=en", store.getDataString());
            assertEquals("Please install app. ", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Rule: a tab's view made again on the same fragment (detached, attached) holds its page's entries once. */
    @Test
    public void tabViewMadeAgainHoldsItsEntriesOnce() throws Exception {
        MainActivity main = openMain();
        for (TextView tab : new TextView[]{main.trendingView, main.hashtagView, main.bioView, main.captionView}) {
            // Trending is shown at start, so only the other tabs need a click.
            if (tab != main.trendingView) tab.performClick();
            Fragment fragment = shown(main);
            loaded(list(fragment));
            List<Integer> sizes = stored(fragment);
            // Detaching and attaching makes the view again on the same fragment instance; the
            // filled lists must keep their sizes, so a second load must not append the entries
            // twice.
            main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            loaded(list(fragment));
            assertEquals(sizes, stored(fragment));
        }
    }

    /** The main screen made again (turned) while its trending list loads: the first load ends unseen, the new screen shows it. */
    @Test
    public void screenMadeAgainWhileTrendingLoadsShowsTheList() throws Exception {
        AppStartTest.start().findViewById(R.id.cardFollowLike).performClick();
        // Waits for the started MainActivity intent but builds it with buildActivity instead of
        // following it, so the test holds its ActivityController.
        AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        PausedExecutorService loads = new PausedExecutorService();
        // From here AsyncTask work queues on loads and runs only at runAll.
        ShadowPausedAsyncTask.overrideExecutor(loads);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The recreate happens while the first trending load is still queued.
        main.recreate();
        // The queued loads run only after the recreate, and the new screen's list must still fill.
        loads.runAll();
        loaded(list(shown(main.get())));
    }

    /** A screen closed (turned) while a tab's or a category's page loads: the load's end leaves the gone screen's dialog alone. */
    @Test
    public void screenClosedWhilePagesLoadLeavesItsDialogAlone() throws Exception {
        AppStartTest.start().findViewById(R.id.cardFollowLike).performClick();
        AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Tabs 1 to 3 are Hashtags, Bio and Captions; each round checks a tab's load and then a
        // category's load.
        for (int tab = 1; tab <= 3; tab++) {
            loaded(list(shown(main.get())));
            PausedExecutorService loads = new PausedExecutorService();
            ShadowPausedAsyncTask.overrideExecutor(loads);
            ((ViewGroup) main.get().trendingView.getParent()).getChildAt(tab).performClick();
            // shown runs pending transactions so the tab's fragment starts its load and shows its
            // loading dialog.
            shown(main.get());
            // The loading dialog is taken before recreate, then closed as the platform does for a
            // destroyed screen.
            Dialog loading = ShadowDialog.getLatestDialog();
            main.recreate();
            closeLeftWindow(loading);
            // The queued load ends after its screen is gone and its dialog closed; the round fails
            // if that end throws.
            loads.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            // reset drops the overridden executor so the tab on the new screen loads straight
            // away.
            ShadowPausedAsyncTask.reset();
            ((ViewGroup) main.get().trendingView.getParent()).getChildAt(tab).performClick();
            AppRun.idleUntil(() -> !(shown(main.get()) instanceof TrendingFragment), 5000);
            RecyclerView grid = list(shown(main.get()));
            loaded(grid);
            // Loads are paused again only for the category tap, so the detail screen's load stays
            // queued.
            ShadowPausedAsyncTask.overrideExecutor(loads);
            // Earlier started intents are cleared so the next peek sees only the category's
            // screen.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            tap(grid, 0);
            AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The detail class comes from the intent's component, since the tab decides which
            // details screen opens.
            ActivityController<? extends Activity> details = Robolectric.buildActivity(
                    Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup();
            loading = ShadowDialog.getLatestDialog();
            // The detail screen is destroyed with its load still queued; the load then ends with
            // the dialog already closed.
            details.destroy();
            closeLeftWindow(loading);
            loads.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowPausedAsyncTask.reset();
        }
    }

    /** As Android does after a screen's destroy, the windows it left open (a loading dialog's) are closed. */
    private static void closeLeftWindow(Dialog dialog) {
        // Only a still-showing dialog is removed; removeViewImmediate takes its decor view down at
        // once without going through Dialog.dismiss.
        if (dialog.isShowing()) dialog.getWindow().getWindowManager().removeViewImmediate(dialog.getWindow().getDecorView());
    }

    /** Rule: a paragraph after a page's entries (its footer) makes no tag block. */
    @Test
    public void footerParagraphMakesNoTagBlock() throws Exception {
        HashTagDetailsActivity details = openCategory(1, 0, HashTagDetailsActivity.class);
        loaded(details.recyclerView);
        List<String> served = new ArrayList<>(), rows = new ArrayList<>();
        // Only div.entry elements are expected, so a paragraph outside them, such as a footer,
        // must produce no row.
        for (Element entry : Jsoup.parse(new File(PAGES + "insta-hashtage-example/popular"), "UTF-8").select("div.entry")) {
            served.add(entry.select("strong").text() + " = " + entry.select("p").text());
        }
        for (Object item : details.items) {
            if (item instanceof CaptionItem) rows.add(((CaptionItem) item).title + " = " + ((CaptionItem) item).text);
        }
        assertEquals(served, rows);
    }

    /** Rule: scrolled through a long list of captions or bios, each ad row holds its own ad only. */
    @Test
    public void scrolledAdRowsHoldOnlyTheirOwnAd() throws Exception {
        // Tab 3, position 1 and tab 2, position 0 are long caption and bio lists, scrolled through
        // to their ends.
        CaptionDetailsActivity captions = openCategory(3, 1, CaptionDetailsActivity.class);
        loaded(captions.recyclerView);
        scrollThrough(captions.recyclerView, captions.captions);
        BiosDetailsActivity bios = openCategory(2, 0, BiosDetailsActivity.class);
        loaded(bios.recyclerView);
        scrollThrough(bios.recyclerView, bios.bios);
    }

    private static MainActivity openMain() throws Exception {
        AppStartTest.start().findViewById(R.id.cardFollowLike).performClick();
        return next(MainActivity.class);
    }

    /** Opens tab (1 Hashtags, 2 Bio, 3 Captions) and taps the category at position. */
    private static <T extends Activity> T openCategory(int tab, int position, Class<T> screen) throws Exception {
        MainActivity main = openMain();
        loaded(list(shown(main)));
        ((ViewGroup) main.trendingView.getParent()).getChildAt(tab).performClick();
        // Waits until the container no longer holds TrendingFragment, that is until the clicked
        // tab's fragment has replaced it.
        AppRun.idleUntil(() -> !(shown(main) instanceof TrendingFragment), 5000);
        RecyclerView grid = list(shown(main));
        loaded(grid);
        // position is an adapter position in the category grid, e.g. 0 for the first category.
        tap(grid, position);
        return next(screen);
    }

    /** A tap on the list's item, as RecyclerTouchListener sees it. */
    private static void tap(RecyclerView grid, int position) {
        // Takes the view for the adapter position from the layout manager, using left and top in
        // the grid's frame, so the tap hits that item even when child order differs from
        // positions.
        View item = grid.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share down time t and the up follows 50 ms later, so the touch listener sees
        // a tap, not a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The "No Internet" dialog is up with nothing loaded; back online, its Retry loads again. */
    private static void retryOnline(ConnectivityManager cm, String shot) throws Exception {
        // Waits for a showing AlertDialog to be the latest dialog.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet!!\nPlease check your internet connection.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        AppRun.shot(dialog.getWindow(), shot);
        // The network is restored before pressing Retry so the retried load is online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        Button retry = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Retry", retry.getText().toString());
        retry.performClick();
    }

    private static <T extends Activity> T next(Class<T> screen) throws Exception {
        // Waits up to 5 seconds for a pending started intent, leaving it queued for AppRun.follow.
        AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        return AppRun.follow(screen);
    }

    private static Fragment shown(MainActivity main) {
        // Pending transactions run first, so a tab clicked just before is already in the container
        // with id liner.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.liner);
    }

    private static RecyclerView list(Fragment fragment) {
        View root = fragment.getView();
        // A fragment's root is either the RecyclerView itself or a group whose first child is it;
        // any other layout fails the cast.
        return root instanceof RecyclerView ? (RecyclerView) root : (RecyclerView) ((ViewGroup) root).getChildAt(0);
    }

    private static void loaded(RecyclerView list) throws Exception {
        // 20 seconds leaves time for the page fetch and parse before the list has rows.
        AppRun.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 20000);
    }

    /** Scrolls the list to its end; every ad row shown on the way holds one ad view, the one of its position. */
    private static void scrollThrough(RecyclerView list, List<Object> items) {
        // At most 100 steps of 100 px; the last assertion fails if the list can still scroll after
        // that, e.g. a list longer than 10,000 px.
        for (int step = 0; step < 100 && list.canScrollVertically(1); step++) {
            list.scrollBy(0, 100);
            for (int i = 0; i < list.getChildCount(); i++) {
                ViewGroup row = (ViewGroup) list.getChildAt(i);
                // items is indexed by adapter position, so this is the item bound to that row.
                Object item = items.get(list.getChildAdapterPosition(row));
                int ads = 0;
                // Counts ad views among the row's direct children only.
                for (int c = 0; c < row.getChildCount(); c++) if (row.getChildAt(c) instanceof NativeExpressAdView) ads++;
                // An ad row must hold exactly one ad view, and the ad kept for its position must
                // be attached to that row; a reused row still holding an earlier ad fails.
                if (item instanceof NativeExpressAdView) {
                    assertEquals(1, ads);
                    assertSame(row, ((View) item).getParent());
                }
            }
        }
        assertFalse(list.canScrollVertically(1));
    }

    /** The sizes of the lists a tab's fragment fills from its page. */
    private static List<Integer> stored(Fragment f) {
        // Trending fills names, links and items; the other tabs fill two lists each. Any fragment
        // not matched before the last line is cast to CaptionFragment.
        if (f instanceof TrendingFragment) {
            TrendingFragment t = (TrendingFragment) f;
            return List.of(t.names.size(), t.links.size(), t.items.size());
        }
        if (f instanceof HashTagFragment) return List.of(((HashTagFragment) f).names.size(), ((HashTagFragment) f).links.size());
        if (f instanceof BioFragment) return List.of(((BioFragment) f).bioNames.size(), ((BioFragment) f).bioLinks.size());
        return List.of(((CaptionFragment) f).names.size(), ((CaptionFragment) f).links.size());
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; this throws if nothing was copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Makes an app with one activity answering the action (and scheme or type) present on the device. */
    private static void install(String pkg, String action, String scheme, String type) throws Exception {
        // The activity name is the package plus .Main.
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(action);
        // CATEGORY_DEFAULT is added because implicit intents passed to startActivity match only
        // filters that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        if (type != null) filter.addDataType(type);
        // Adds the activity if absent and then its filter, so intent resolution finds this app for
        // the action.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, filter);
    }
}
