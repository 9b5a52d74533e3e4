/*
 * Drives the app's shop screens under Robolectric, from the home tile through the hub to each
 * catalogue, and checks listing, downloading, unzipping and the editor sheets that read the
 * unzipped packs. Every path starts at AppStartTest.start and clicks a card, then next waits until
 * a started activity is pending before AppRun.follow takes that screen. Downloads go through
 * watch, which taps a row, presses Watch and records every text of the progress dialog into the
 * shared static progress list, then waits for a toast; check and failsThenDownloads read that list
 * and the toast afterwards. Tests that reroute StandInServer paths restore them in finally blocks
 * so later tests get the normal pages.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.instatag.Activity.StartActivity;
import com.example.instatag.Activity.GalleryActivity;
import com.example.instatag.Activity.SelectEditTypeActivity;
import com.example.instatag.CoverPhoto.CoverEditActivity;
import com.example.instatag.PhotoFrame.PhotoFrameActivity;
import com.example.instatag.Shop.ShopBackgroundActivity;
import com.example.instatag.Shop.ShopCoverActivity;
import com.example.instatag.Shop.ShopFrameActivity;
import com.example.instatag.Shop.ShopItemActivity;
import com.example.instatag.Shop.ShopStickerActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The shop hub opens the four catalogues; each lists its packs from its page and a
 * pack downloads (watch-ad dialog, progress, unzip into files/InstaCoverHide/&lt;Kind&gt;); the
 * downloaded pack then shows in the editor's pack sheet. Then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Runs once before all tests of the class, so every test shares what AppRun.serve sets up.
     */
    @BeforeClass
    public static void serve() throws Exception {
        AppRun.serve();
    }

    /** Home → shop tile → the shop hub. */
    private static ShopItemActivity hub() throws Exception {
        StartActivity home = AppStartTest.start();
        home.findViewById(R.id.cardShop).performClick();
        // The shop card may open the hub only after the ad gate calls back, so next waits for the
        // started activity before following it.
        return next(ShopItemActivity.class);
    }

    /** Waits for the ad gate to call back, then follows the screen it started. */
    private static <T extends Activity> T next(Class<T> screen) throws Exception {
        // peek leaves the started intent queued rather than consuming it; the 10-second limit
        // bounds the wait for the ad callback.
        AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        return AppRun.follow(screen);
    }

    /** The hub's card → that catalogue, its page loaded into the list. */
    private static <T extends Activity> T catalogue(ShopItemActivity hub, int card, Class<T> screen) throws Exception {
        hub.findViewById(card).performClick();
        T shop = next(screen);
        RecyclerView list = shop.findViewById(R.id.rv_sticker);
        // The catalogue counts as loaded only once the list has an adapter and at least one
        // laid-out row; 20 seconds leaves time to fetch and parse its page.
        AppRun.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 20000);
        return shop;
    }

    /** A tap as a finger makes it: down and up on the row's centre. */
    private static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a later tap, not a double tap
        View row = list.getChildAt(position);
        // getX and getY are relative to the RecyclerView, so this is the row's centre in the
        // list's own frame; e.g. a row at x 0 and 400 wide is tapped at x 200.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share down time t and the up comes 50 ms later, short enough to read as a
        // tap rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a row and Watch in the dialog it shows; returns the dialog's title. */
    private static String watch(Activity shop, int position) throws Exception {
        tap(shop.findViewById(R.id.rv_sticker), position);
        // The row tap shows the ask dialog at once, so it is the latest dialog; the assertions
        // fail if the tap opened nothing or a dialog without a Watch button.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        TextView watch = ask.findViewById(R.id.exit);
        assertEquals("Watch", watch.getText().toString());
        String title = ((TextView) ask.findViewById(R.id.textTitle)).getText().toString();
        // Toasts and progress are cleared before Watch, so the later wait sees only this
        // download's toast and the list holds only this download's texts.
        ShadowToast.reset();
        progress.clear();
        watch.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // When pressing Watch shows no new dialog, getLatestDialog is still ask and progress stays
        // empty.
        if (loading != ask) {
            TextView text = loading.findViewById(R.id.l);
            // The current text is recorded before the watcher is attached, so the first text,
            // which check expects to be 0 %, is not lost; afterTextChanged then appends each later
            // update.
            progress.add(text.getText().toString());
            text.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
                public void onTextChanged(CharSequence s, int a, int b, int c) { }
                public void afterTextChanged(Editable s) { progress.add(s.toString()); }
            });
        }
        // Waiting for any toast depends on the reset above: a toast left from an earlier download
        // would end the wait at once.
        AppRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 20000);
        return title;
    }

    /** The texts the download's progress dialog showed, in order. */
    private static final List<String> progress = new ArrayList<>();

    /**
     * Keeps only the digits, so "Downloading 45 %" gives 45; a text with no digits makes parseInt
     * throw NumberFormatException.
     */
    private static int percent(String shown) {
        return Integer.parseInt(shown.replaceAll("[^0-9]", ""));
    }

    /**
     * Collects row names in layout order, waiting up to 10 seconds for each row's image so the row
     * is fully bound when read; only rows currently attached to the list are counted.
     */
    private static List<String> names(Activity shop) throws Exception {
        RecyclerView list = shop.findViewById(R.id.rv_sticker);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView image = row.findViewById(R.id.shopItemImg);
            AppRun.idleUntil(() -> image.getDrawable() != null, 10000);
            out.add(((TextView) row.findViewById(R.id.shopItemName)).getText().toString());
        }
        return out;
    }

    @Test
    public void hubOpensTheFourCatalogues() throws Exception {
        ShopItemActivity hub = hub();
        AppRun.shot(hub.getWindow(), "shop");
        // The three arrays are parallel: the card at index i opens screens[i], whose title must be
        // titles[i].
        int[] cards = {R.id.background, R.id.covers, R.id.stickers, R.id.frames};
        Class<?>[] screens = {ShopBackgroundActivity.class, ShopCoverActivity.class, ShopStickerActivity.class, ShopFrameActivity.class};
        String[] titles = {"Free Background", "Free Rings & Cover", "Free Stickers", "Free Frames"};
        for (int i = 0; i < cards.length; i++) {
            // All four clicks go to the same hub, so each catalogue opens from it without going
            // back first.
            hub.findViewById(cards[i]).performClick();
            // The cast is unchecked because screens holds Class<?>; next only uses the class to
            // follow the started screen.
            @SuppressWarnings("unchecked")
            Activity shop = next((Class<Activity>) screens[i]);
            assertEquals(titles[i], ((TextView) shop.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void catalogueListsItsPacksAndDownloadsOne() throws Exception {
        ShopItemActivity hub = hub();
        // Arguments: kind is the folder under InstaCoverHide, first and second the expected rows
        // in order, preview the picture kept at the pack folder's top and item a file unzipped
        // into the pack's inner folder.
        check(catalogue(hub, R.id.background, ShopBackgroundActivity.class), "Background", "Ocean", "Marble", "cv00.webp", "ocean1.png");
        check(catalogue(hub, R.id.covers, ShopCoverActivity.class), "Cover", "Sunset", "Glitter", "cv00.webp", "sunset1.png");
        check(catalogue(hub, R.id.stickers, ShopStickerActivity.class), "Stickers", "Party", "Emoji", "sti00.webp", "party1.png");
        check(catalogue(hub, R.id.frames, ShopFrameActivity.class), "Frames", "Gold", "Vintage", "frame_00.webp", "gold1.png");
    }

    private static void check(Activity shop, String kind, String first, String second, String preview, String item) throws Exception {
        assertEquals(List.of(first, second), names(shop));
        AppRun.shot(shop.getWindow(), "shop-" + kind);
        // Row 0 opens the ask dialog, whose title must begin with "Free ".
        assertTrue(watch(shop, 0).startsWith("Free "));
        assertEquals("Download Done", ShadowToast.getTextOfLatestToast());
        // Progress must start at 0 % and end at 100 % without going down between texts; e.g. 0,
        // 40, 40, 100 passes while 0, 60, 30, 100 fails, with the whole list as the failure
        // message.
        assertEquals("Downloading 0 %", progress.get(0));
        assertEquals("Downloading 100 %", progress.get(progress.size() - 1));
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.toString(), percent(progress.get(i - 1)) <= percent(progress.get(i)));
        }
        // The pack unzips to files/InstaCoverHide/kind/first, its preview at the top and its items
        // in a folder of the same name, e.g. Background/Ocean/Ocean/ocean1.png.
        File pack = new File(shop.getFilesDir(), "InstaCoverHide/" + kind + "/" + first);
        assertTrue(new File(pack, preview).isFile());
        assertTrue(new File(pack, first + "/" + item).isFile());
        // A second Watch on the same row must not download again.
        watch(shop, 0);
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
    }

    /** Packs from the shop, then in the editors' sheets: the cover editor's three and the photo-frame editor's. */
    @Test
    public void downloadedPacksShowInTheEditorsSheets() throws Exception {
        StartActivity home = AppStartTest.start();
        // The hub is reached from home here rather than through hub(), because home is needed
        // again to open the cover editor and the profile card.
        home.findViewById(R.id.cardShop).performClick();
        ShopItemActivity hub = next(ShopItemActivity.class);
        // Only the first pack of three catalogues is fetched before the cover editor opens; the
        // frame pack is fetched inside framePackInPhotoFrame.
        watch(catalogue(hub, R.id.background, ShopBackgroundActivity.class), 0);
        watch(catalogue(hub, R.id.covers, ShopCoverActivity.class), 0);
        watch(catalogue(hub, R.id.stickers, ShopStickerActivity.class), 0);
        home.findViewById(R.id.linerCover).performClick();
        CoverEditActivity editor = next(CoverEditActivity.class);
        // Each of the cover editor's three sheet buttons must list the pack just downloaded for
        // its kind.
        sheetLists(editor, R.id.linerbackground, "Background/Ocean");
        sheetLists(editor, R.id.linerCover, "Cover/Sunset");
        sheetLists(editor, R.id.linerStricker, "Stickers/Party");
        framePackInPhotoFrame(home, hub);
    }

    /** A frame pack from the shop, then in the photo-frame editor's sheet: home → profile → frame → gallery pick. */
    private static void framePackInPhotoFrame(StartActivity home, ShopItemActivity hub) throws Exception {
        watch(catalogue(hub, R.id.frames, ShopFrameActivity.class), 0);
        // A PNG is inserted into MediaStore so the gallery grid has at least one picture to pick.
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        picture.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Camera/");
        home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        home.findViewById(R.id.cardProfile).performClick();
        // The profile card opens SelectEditTypeActivity, whose frame card leads to the gallery.
        next(SelectEditTypeActivity.class).findViewById(R.id.cardFrame).performClick();
        GridView images = next(GalleryActivity.class).findViewById(R.id.grid_subimage);
        AppRun.idleUntil(() -> images.getChildCount() > 0, 5000);
        // Picking the first picture in the grid opens PhotoFrameActivity on it.
        images.getChildAt(0).performClick();
        sheetLists(next(PhotoFrameActivity.class), R.id.linerFrame, "Frames/Gold");
    }

    /** Opens an editor's pack sheet, finds the pack among its categories and taps it: its three items show (a frame pack's after its "no frame" tile). */
    private static void sheetLists(Activity editor, int button, String pack) throws Exception {
        editor.findViewById(button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView categories = sheet.findViewById(R.id.stricker_Category);
        AppRun.idleUntil(() -> categories.getChildCount() > 0, 5000);
        RecyclerView.Adapter<?> adapter = categories.getAdapter();
        // Reads the adapter's public field files by reflection; this throws NoSuchFieldException
        // if the adapter class has no such public field.
        File[] packs = (File[]) adapter.getClass().getField("files").get(adapter);
        // The category's position is the pack folder's index in files, matched by File equality on
        // the full path, so it works whatever order the adapter lists folders in.
        int at = List.of(packs).indexOf(new File(editor.getFilesDir(), "InstaCoverHide/" + pack));
        assertTrue(pack, at >= 0);
        categories.getChildAt(at).findViewById(R.id.strickerCategory).performClick();
        RecyclerView items = sheet.findViewById(R.id.strickerItemRycl);
        // A frame pack shows four tiles, its three items plus the no-frame tile; the other kinds
        // show exactly three.
        AppRun.idleUntil(() -> items.getChildCount() == (pack.startsWith("Frames") ? 4 : 3), 5000);
        AppRun.shot(sheet.getWindow(), "editor-" + pack.replace('/', '-'));
        // Dismissing the sheet lets the next sheetLists call find its own dialog as the latest
        // one.
        sheet.dismiss();
    }

    @Test
    public void offlineCatalogueOffersRetryThatLoadsIt() throws Exception {
        ShopItemActivity hub = hub();
        ConnectivityManager cm = (ConnectivityManager) hub.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app sees no connection before the catalogue opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        hub.findViewById(R.id.stickers).performClick();
        ShopStickerActivity shop = next(ShopStickerActivity.class);
        // The catalogue shows the retry AlertDialog while opening, so it is the latest dialog once
        // next returns.
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please check your internet connection!", ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        // A connected Wi-Fi NetworkInfo is put back before Retry so the reload sees a connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecyclerView list = shop.findViewById(R.id.rv_sticker);
        // Retry must load the whole catalogue, its two rows.
        AppRun.idleUntil(() -> list.getChildCount() == 2, 20000);
    }

    /** A failed download says so, unzips nothing and leaves the pack to be downloaded again, in each catalogue. */
    @Test
    public void failedDownloadIsNotCountedAsDownloaded() throws Exception {
        ShopItemActivity hub = hub();
        // Each call reroutes one catalogue's pack path to fail for the first watch only, then
        // downloads the same pack normally.
        failsThenDownloads(catalogue(hub, R.id.covers, ShopCoverActivity.class), "shop.example/view/cover/packs/", "Cover/Sunset/cv00.webp");
        failsThenDownloads(catalogue(hub, R.id.background, ShopBackgroundActivity.class), "shop.example/view/background/packs/", "Background/Ocean/cv00.webp");
        failsThenDownloads(catalogue(hub, R.id.stickers, ShopStickerActivity.class), "stickers.example/packs/", "Stickers/Party/sti00.webp");
        failsThenDownloads(catalogue(hub, R.id.frames, ShopFrameActivity.class), "catalog.example/frames/", "Frames/Gold/frame_00.webp");
    }

    private static void failsThenDownloads(Activity shop, String packs, String item) throws Exception {
        // Until the route is cleared, every request under packs is answered with 404 and a short
        // body.
        StandInServer.route(packs, (exchange, dir) -> StandInServer.send(exchange, 404, "text/plain", "gone".getBytes()));
        try {
            watch(shop, 0);
        } finally {
            // The finally clears the route even when watch fails, so the second watch and later
            // tests get the normal files.
            StandInServer.route(packs, null);
        }
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // After a failure not even the pack folder may exist, e.g. Cover/Sunset must be absent.
        assertFalse(new File(shop.getFilesDir(), "InstaCoverHide/" + item).getParentFile().exists());
        watch(shop, 0);
        assertEquals("Download Done", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(shop.getFilesDir(), "InstaCoverHide/" + item).isFile());
    }

    /** A page with more pictures than names (a logo in its footer) lists its packs, in each catalogue. */
    @Test
    public void logoOnThePageAddsNoRow() throws Exception {
        // The four catalogue home pages; each is served with one footer logo image added.
        String[] homes = {"shop.example/view/background/home", "shop.example/view/cover/home", "stickers.example/home", "catalog.example/home"};
        for (String home : homes) {
            StandInServer.route(home, (exchange, dir) -> {
                // The handler reads the file at the request path under dir and adds one img before
                // </body>, so the page has one more picture than pack names.
                String page = new String(Files.readAllBytes(new File(dir, exchange.getRequestURI().getPath()).toPath()), StandardCharsets.UTF_8);
                StandInServer.send(exchange, 200, "text/html; charset=utf-8",
                        page.replace("</body>", "<footer><img src=\"https://apps.example/img/photocollage.png\" alt=\"Logo\"></footer></body>").getBytes(StandardCharsets.UTF_8));
            });
        }
        try {
            ShopItemActivity hub = hub();
            // Each catalogue must still list exactly its two packs, in order.
            assertEquals(List.of("Ocean", "Marble"), names(catalogue(hub, R.id.background, ShopBackgroundActivity.class)));
            assertEquals(List.of("Sunset", "Glitter"), names(catalogue(hub, R.id.covers, ShopCoverActivity.class)));
            assertEquals(List.of("Party", "Emoji"), names(catalogue(hub, R.id.stickers, ShopStickerActivity.class)));
            assertEquals(List.of("Gold", "Vintage"), names(catalogue(hub, R.id.frames, ShopFrameActivity.class)));
        } finally {
            for (String home : homes) StandInServer.route(home, null);
        }
    }

    /** "Already downloaded" is read from the pack's kept zip: without it, the pack downloads again. */
    @Test
    public void alreadyDownloadedIsTheKeptZip() throws Exception {
        ShopFrameActivity shop = catalogue(hub(), R.id.frames, ShopFrameActivity.class);
        // Row 1 is Vintage; its first download keeps Frame_Zip_Files/Vintage.zip.
        watch(shop, 1);
        File zip = new File(shop.getFilesDir(), "Frame_Zip_Files/Vintage.zip");
        // delete returning true shows the zip was kept by the first download.
        assertTrue(zip.delete());
        watch(shop, 1);
        assertEquals("Download Done", ShadowToast.getTextOfLatestToast());
        // The second download must finish and keep the zip again.
        assertTrue(zip.isFile());
    }
}
