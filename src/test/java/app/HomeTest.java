/*
 * Drives the home screen under Robolectric, along with the screens and links it reaches: tiles,
 * the exit, permission, update and offer dialogs, the editor chooser, settings with language and
 * night mode, more apps, creations with full view, and the share screen. Every test starts from
 * home(), which clears intents started during launch. The test then reads what the app launches
 * through started(), which waits on the main looper for the next intent and can check its
 * component. png and install set up saved pictures and installed packages. The night-mode tests
 * share AppCompat's static delegate set and default night mode, so they clear earlier screens and
 * set day mode back before they end.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.example.instatag.Activity.CreationActivity;
import com.example.instatag.Activity.FullViewImageViewActivity;
import com.example.instatag.Activity.GalleryActivity;
import com.example.instatag.Activity.MainActivity;
import com.example.instatag.Activity.MoreAppsActivity;
import com.example.instatag.Activity.PhotoShareActivity;
import com.example.instatag.Activity.SelectEditTypeActivity;
import com.example.instatag.Activity.StartActivity;
import com.example.instatag.CoverPhoto.CoverEditActivity;
import com.example.instatag.InstaSaver.activity.SettingsActivity;
import com.example.instatag.InstaSaver.activity.SplashScreen;
import com.example.instatag.InstaSaver.activity.WebviewAcitivity;
import com.example.instatag.PhotoCollage.SelectTypeActivity;
import com.example.instatag.Shop.ShopItemActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.util.AdManager;

/**
 * The home screen's tiles and dialogs, the editor chooser, settings, more apps,
 * creations with the full view, and the share screen, each reached from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void serve() throws Exception {
        AppRun.serve();
    }

    /** Each tile opens its screen or link. */
    @Test
    public void tilesOpenTheirScreensAndLinks() throws Exception {
        StartActivity home = home();
        Object[][] screens = {
                {R.id.linerSaver, SplashScreen.class}, {R.id.cardFollowLike, MainActivity.class},
                {R.id.cardProfile, SelectEditTypeActivity.class}, {R.id.linerCreation, CreationActivity.class},
                {R.id.linerCover, CoverEditActivity.class}, {R.id.cardShop, ShopItemActivity.class},
                {R.id.linerApp, MoreAppsActivity.class}, {R.id.setting, SettingsActivity.class}};
        // Each click is followed by started(), which takes exactly one intent, so every tile must
        // start exactly one screen.
        for (Object[] tile : screens) {
            home.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), started().getComponent().getClassName());
        }
        Object[][] links = {
                {R.id.linerGame, AdManager.gameUrl}, {R.id.linQureka, AdManager.qurekaUrl},
                {R.id.pro, AdManager.proUrl}, {R.id.linerRate, "market://details?id=" + home.getPackageName()}};
        for (Object[] tile : links) {
            home.findViewById((Integer) tile[0]).performClick();
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(tile[1], view.getDataString());
        }
        home.findViewById(R.id.linerShare).performClick();
        // Share goes through a chooser whose wrapped send intent carries the store link as its
        // text.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
    }

    /** The start link opens when the config says Show. */
    @Test
    public void startLinkOpensWhenShown() throws Exception {
        StartActivity home = home();
        AdManager.startLinkStatus = "Show";
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A new home is set up while the config reads Show; storage is already granted on the
        // application.
        Robolectric.buildActivity(StartActivity.class, home.getIntent()).setup();
        // Hide is set back before the assert, so a failing check cannot leave Show in place for
        // later tests.
        AdManager.startLinkStatus = "Hide";
        assertEquals(AdManager.startLinkUrl, started().getDataString());
    }

    /** Back shows the exit dialog: Cancel closes it, Rate Us opens the store page, Exit ends the app. */
    @Test
    public void backShowsExitDialog() throws Exception {
        StartActivity home = home();
        home.onBackPressed();
        // All three buttons are matched by their text, which AppRun.texts collects from the
        // dialog's view tree.
        assertTrue(AppRun.texts(home.backDialog.getWindow().getDecorView()).containsAll(Arrays.asList("Cancel", "Exit", "Rate Us")));
        // The looper runs for 100 ms so the dialog settles before its screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRun.shot(home.backDialog.getWindow(), "home-exit");
        home.backDialog.findViewById(R.id.cancle).performClick();
        assertFalse(home.backDialog.isShowing());
        home.onBackPressed();
        // The dialog closed after Cancel, so back is pressed again before each of the next
        // buttons.
        home.backDialog.findViewById(R.id.rateUs).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), started().getDataString());
        home.onBackPressed();
        home.backDialog.findViewById(R.id.exit).performClick();
        // Exit kills the app's own process rather than only finishing the screen.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Granted → the bundled packs are copied under files/InstaCoverHide; denied → asked again. */
    @Test
    public void storagePermissionCopiesPacksOrAsksAgain() throws Exception {
        StartActivity home = home();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        // Both denied: the home screen shows its "Permission needed?" dialog.
        home.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog needed = ShadowDialog.getLatestDialog();
        assertEquals("Permission needed?", ((TextView) needed.findViewById(R.id.textTitle)).getText().toString());
        // Cancel in that dialog asks again: it is a new request object, with the same code 1.
        needed.findViewById(R.id.cancle).performClick();
        assertNotSame(asked, shadowOf(home).getLastRequestedPermission());
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(home.getApplication()).grantPermissions(asked.requestedPermissions);
        // Once granted, the bundled packs are copied: covers, stickers and fonts, each checked by
        // one file.
        home.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        File packs = new File(home.getFilesDir(), "InstaCoverHide");
        assertTrue(new File(packs, "Cover/Floral/Floral/floral1.png").isFile());
        assertTrue(new File(packs, "Stickers/Hearts/sti00.webp").isFile());
        assertTrue(new File(packs, "Fonts/DejaVuSansMono.ttf").isFile());
        // No file or folder named "null" may be created under files while the packs are copied.
        assertFalse(new File(home.getFilesDir(), "null").exists());
    }

    /** The store page's newer version shows the update dialog; the config's Show shows the offer. */
    @Test
    public void updateAndOfferDialogs() throws Exception {
        StartActivity home = home();
        // The offer dialog is already showing after launch; it is found by its Try Now view.
        Dialog offer = shownWith(R.id.tryNow);
        assertEquals("Gain Real Fast Followers!!", ((TextView) offer.findViewById(R.id.title)).getText().toString());
        offer.findViewById(R.id.tryNow).performClick();
        assertEquals(AdManager.offerLinkUrl, started().getDataString());
        // The update dialog waits on the store-page fetch, so the test waits up to 20 s for it.
        AppRun.idleUntil(() -> shownWith(R.id.update) != null, 20000);
        assertEquals("4.2", home.storeVersion);
        AppRun.shot(shownWith(R.id.update).getWindow(), "home-update");
        shownWith(R.id.update).findViewById(R.id.update).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), started().getDataString());
        // The same version as the app's shows no dialog.
        home.storeVersion = "4.1";
        // Calling onPostExecute directly repeats only the comparison, using the storeVersion set
        // just before.
        home.new VersionCheckTask().onPostExecute(null);
        assertNull(shownWith(R.id.update));
        // Text that is no version shows none; versions are compared number by number.
        home.storeVersion = "Varies with device";
        home.new VersionCheckTask().onPostExecute(null);
        assertNull(shownWith(R.id.update));
        // Versions are compared part by part as numbers: 4.10 is newer than 4.1 because 10 > 1,
        // and 4.1.1 is newer because of its extra part.
        for (String newer : new String[]{"4.10", "4.1.1"}) {
            home.storeVersion = newer;
            home.new VersionCheckTask().onPostExecute(null);
            assertNotNull(newer, shownWith(R.id.update));
            // Each update dialog is dismissed so the next shownWith cannot find it again.
            shownWith(R.id.update).dismiss();
        }
    }

    /** Without Chrome the start, game, qureka, banner and game-image links open in another browser. */
    @Test
    public void linksOpenInAnotherBrowserWithoutChrome() throws Exception {
        // A saved picture must exist so creations has a row to open the full view from.
        png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "InstaPlus"), "one.png");
        StartActivity home = home();
        home.findViewById(R.id.cardFollowLike).performClick();
        MainActivity main = AppRun.follow(MainActivity.class);
        home.findViewById(R.id.linerApp).performClick();
        MoreAppsActivity more = AppRun.follow(MoreAppsActivity.class);
        home.findViewById(R.id.linerCreation).performClick();
        CreationActivity creations = AppRun.follow(CreationActivity.class);
        item(creations.photoList, 0).findViewById(R.id.PuzzlePhoto).performClick();
        FullViewImageViewActivity full = AppRun.follow(FullViewImageViewActivity.class);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        // The added browser handles only https VIEW intents, so it is the only app that can open
        // these links.
        links.addDataScheme("https");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, links);
        // With activity checks on, starting an intent that nothing resolves throws, so each link
        // must send an intent the browser can take.
        shadowOf(home.getApplication()).checkActivities(true);
        for (View link : new View[]{home.gameLayout, home.qurekaLayout, main.findViewById(R.id.banner), main.findViewById(R.id.ivGame),
                more.findViewById(R.id.banner), more.findViewById(R.id.ivGame), creations.findViewById(R.id.banner), full.findViewById(R.id.ivGame)}) {
            link.performClick();
            Intent view = started();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // No package is set on the intent, so it is not tied to one browser and the system may
            // resolve it to the added one.
            assertNull(view.getPackage());
        }
        AdManager.startLinkStatus = "Show";
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        try {
            Robolectric.buildActivity(StartActivity.class, home.getIntent()).setup();
        } finally {
            // Hide is set back even if building the home throws, so later tests see the default.
            AdManager.startLinkStatus = "Hide";
        }
        assertNull(started().getPackage());
    }

    /** Each choice opens its flow. */
    @Test
    public void editTypeChoicesOpenTheirFlows() throws Exception {
        home().findViewById(R.id.cardProfile).performClick();
        SelectEditTypeActivity choose = AppRun.follow(SelectEditTypeActivity.class);
        choose.profileCard.performClick();
        // Each choice starts the gallery with its own extra: isSingle for profile, isSingleFrame
        // for frame, and none for scrapbook.
        assertTrue(started(GalleryActivity.class).getBooleanExtra("isSingle", false));
        choose.frameCard.performClick();
        assertTrue(started(GalleryActivity.class).getBooleanExtra("isSingleFrame", false));
        choose.scrapbookCard.performClick();
        assertNull(started(GalleryActivity.class).getExtras());
        choose.collageCard.performClick();
        started(SelectTypeActivity.class);
    }

    /** Settings from home: language sheet, privacy page, night mode, rate, more apps, share. */
    @Test
    public void settingsFromHome() throws Exception {
        // Runs before anything is opened, so night mode below recreates only this test's screens.
        forgetEarlierScreens();
        home().findViewById(R.id.setting).performClick();
        SettingsActivity settings = AppRun.follow(SettingsActivity.class);
        AppRun.shot(settings.getWindow(), "settings");
        settings.binding.languageRow.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_hindi).performClick();
        // Each language choice starts the saver's main screen, which started() consumes here.
        started(com.example.instatag.InstaSaver.activity.MainActivity.class);
        assertEquals("hi", settings.preferences.getLanguageCode());
        // The new language applies to the settings screen's own resources right away.
        assertEquals("hi", settings.getResources().getConfiguration().locale.getLanguage());
        sheet.findViewById(R.id.tv_english).performClick();
        started(com.example.instatag.InstaSaver.activity.MainActivity.class);
        assertEquals("en", settings.preferences.getLanguageCode());
        settings.binding.privacyRow.performClick();
        WebviewAcitivity page = AppRun.follow(WebviewAcitivity.class);
        assertEquals("https://app.example/privacy-policy", shadowOf(page.binding.webView).getLastLoadedUrl());
        settings.binding.rateAppRow.performClick();
        assertEquals("market://details?id=" + settings.getPackageName(), started().getDataString());
        settings.binding.moreAppsRow.performClick();
        started(MoreAppsActivity.class);
        settings.binding.shareRow.performClick();
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));
        // Night mode recreates the open screens and opens the saver's main screen (reset after).
        String saverMain = com.example.instatag.InstaSaver.activity.MainActivity.class.getName();
        settings.binding.modeSwitch.performClick();
        // The looper runs for 400 ms so the recreation and the start of the saver's main screen it
        // posts take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // startedScreens drains every started intent, so the check holds whatever else recreation
        // started.
        assertTrue(startedScreens().contains(saverMain));
        assertEquals("yes", settings.preferences.getNightModeFlag());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // AppCompat keeps the default night mode across tests in this JVM, so day mode is set
        // back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Hindi from the language sheet shows on the saver's screens; English brings English back. */
    @Test
    public void hindiShowsOnTheSaversScreens() throws Exception {
        home().findViewById(R.id.setting).performClick();
        AppRun.follow(SettingsActivity.class).binding.languageRow.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_hindi).performClick();
        com.example.instatag.InstaSaver.activity.MainActivity main = AppRun.follow(com.example.instatag.InstaSaver.activity.MainActivity.class);
        // The header's back button is clicked, and after the 500 ms wait the drawer's Settings
        // text is read.
        main.binding.header.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppRun.shot(main.getWindow(), "saver-main-hindi");
        assertEquals("सेटिंग्स", main.binding.drawer.tvSettings.getText().toString());
        // The same sheet stays usable after a language change; English starts a new saver main
        // screen showing English.
        sheet.findViewById(R.id.tv_english).performClick();
        assertEquals("Settings", AppRun.follow(com.example.instatag.InstaSaver.activity.MainActivity.class).binding.drawer.tvSettings.getText().toString());
    }

    /** Night mode shows the settings screen and the saver's main screen with its drawer dark, their texts light. */
    @Test
    public void nightModeShowsDarkScreens() throws Exception {
        ActivityController<SettingsActivity> settings = settingsInNightMode();
        // The saver's main screen is built from the intent the night switch started, so it opens
        // in night mode.
        com.example.instatag.InstaSaver.activity.MainActivity main = Robolectric.buildActivity(com.example.instatag.InstaSaver.activity.MainActivity.class, started(com.example.instatag.InstaSaver.activity.MainActivity.class)).setup().get();
        main.binding.header.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppRun.shot(settings.get().getWindow(), "settings-night");
        AppRun.shot(main.getWindow(), "saver-main-night");
        // Day mode is set back before the asserts, so a failing check cannot leave night mode for
        // later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // The backgrounds must be dark (luminance under 0.1) and the drawer's text light (over
        // 0.7).
        assertTrue(Color.luminance(((ColorDrawable) settings.get().binding.getRoot().getBackground()).getColor()) < 0.1f);
        assertTrue(Color.luminance(((ColorDrawable) main.binding.drawer.getRoot().getBackground()).getColor()) < 0.1f);
        assertTrue(Color.luminance(main.binding.drawer.tvSettings.getCurrentTextColor()) > 0.7f);
    }

    /** Night mode on, then off from the recreated settings screen (the saver's main screen open): one write, day mode. */
    @Test
    public void nightSwitchOffFromTheRecreatedScreenFlipsOnce() throws Exception {
        ActivityController<SettingsActivity> settings = settingsInNightMode();
        Robolectric.buildActivity(com.example.instatag.InstaSaver.activity.MainActivity.class, started(com.example.instatag.InstaSaver.activity.MainActivity.class)).setup();
        // The switch is turned off on the settings screen that night mode recreated, not the one
        // built first.
        settings.get().binding.modeSwitch.performClick();
        // Three seconds gives any second recreation or repeated switch handling time to show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Exactly one started screen: the switch acted once.
        assertEquals(Arrays.asList(com.example.instatag.InstaSaver.activity.MainActivity.class.getName()), startedScreens());
        assertEquals("no", settings.get().preferences.getNightModeFlag());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    /** The more-apps page's apps, each with its image, name and link. */
    @Test
    public void moreAppsListsThePageAndOpensALink() throws Exception {
        home().findViewById(R.id.linerApp).performClick();
        MoreAppsActivity more = AppRun.follow(MoreAppsActivity.class);
        // The list gets its adapter only when the page fetch ends, so the test waits up to 20 s.
        AppRun.idleUntil(() -> more.recyclerView.getAdapter() != null, 20000);
        assertEquals(3, more.recyclerView.getAdapter().getItemCount());
        View item = item(more.recyclerView, 1);
        // The logo loads apart from the list, so the test waits for its drawable before the
        // screenshot.
        AppRun.idleUntil(() -> ((ImageView) item.findViewById(R.id.app_logo)).getDrawable() != null, 20000);
        AppRun.shot(more.getWindow(), "more-apps");
        // Row 1 is the second app on the page.
        assertEquals("Status Saver", ((TextView) item.findViewById(R.id.moreaappname)).getText().toString());
        item.findViewById(R.id.more_app_link).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.statussaver", started().getDataString());
    }

    /** The more-apps screen closed while its fetch runs: the fetch's end leaves the closed screen alone. */
    @Test
    public void moreAppsClosedWhileFetching() throws Exception {
        home().findViewById(R.id.linerApp).performClick();
        // Created and resumed without idling, so the fetch's end waits on the main looper.
        ActivityController<MoreAppsActivity> more = Robolectric.buildActivity(MoreAppsActivity.class, started(MoreAppsActivity.class)).create().start().resume();
        Dialog loading = more.get().loadingDialog;
        more.destroy();
        // As Android does after a screen's destroy, the windows it left open (the loading dialog's) are closed.
        loading.getWindow().getWindowManager().removeViewImmediate(loading.getWindow().getDecorView());
        CountDownLatch fetched = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so once this count-down runs, the
        // fetch queued before it has finished its background part.
        AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
        assertTrue(fetched.await(20, TimeUnit.SECONDS));
        // Running the main looper now delivers the fetch's end to the destroyed screen.
        shadowOf(Looper.getMainLooper()).idle();
        // The destroyed screen's list must stay without an adapter.
        assertNull(more.get().recyclerView.getAdapter());
    }

    /** Saved works in Pictures/InstaPlus, the empty state, full view with share, delete with confirmation. */
    @Test
    public void creationsShowShareAndDeleteSavedWorks() throws Exception {
        StartActivity home = home();
        home.findViewById(R.id.linerCreation).performClick();
        // With no saved works, the empty-state text shows.
        assertEquals(View.VISIBLE, AppRun.follow(CreationActivity.class).noDataText.getVisibility());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "InstaPlus");
        // Two PNGs in Pictures/InstaPlus, the folder creations lists.
        png(dir, "one.png");
        png(dir, "two.png");
        // Creations is opened again so the new screen lists the two files.
        home.findViewById(R.id.linerCreation).performClick();
        CreationActivity creations = AppRun.follow(CreationActivity.class);
        assertEquals(View.GONE, creations.noDataText.getVisibility());
        assertEquals(2, creations.photoList.getAdapter().getItemCount());
        AppRun.shot(creations.getWindow(), "creations");
        item(creations.photoList, 1).findViewById(R.id.PuzzlePhoto).performClick();
        FullViewImageViewActivity full = AppRun.follow(FullViewImageViewActivity.class);
        // The full view opens at the tapped row's position, with one page for each saved work.
        assertEquals(1, full.viewPager.getCurrentItem());
        assertEquals(2, full.viewPager.getAdapter().getCount());
        full.viewPager.setCurrentItem(0);
        // Page 0's image loads in the background, so the test waits up to 20 s for its drawable
        // before the screenshot.
        AppRun.idleUntil(() -> ((ImageView) full.viewPager.getChildAt(0).findViewById(R.id.im_fullViewImage)).getDrawable() != null, 20000);
        AppRun.shot(full.getWindow(), "full-view");
        // The first share button's package is not installed, so it opens that package's store page
        // and toasts.
        full.whatsappLayout.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", started().getDataString());
        assertEquals("Please install app. ", ShadowToast.getTextOfLatestToast());
        // Once the package is installed, the share button sends the file to it by package, as a
        // file URI stream.
        install("com.instagram.android");
        full.instagramLayout.performClick();
        Intent send = started();
        assertEquals("com.instagram.android", send.getPackage());
        // The stream is the path of work 0, the page shown after setCurrentItem(0).
        assertEquals(Uri.fromFile(new File(creations.paths.get(0))), send.getParcelableExtra(Intent.EXTRA_STREAM));
        full.shareLayout.performClick();
        // The general share button names no package, so any app can take it.
        assertNull(started().getPackage());
        File first = new File(creations.paths.get(0));
        item(creations.photoList, 0).findViewById(R.id.PuzzlePhotoDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation names the file about to be deleted.
        assertEquals("Are you sure to delete " + first.getName() + " ?", ((TextView) confirm.findViewById(R.id.textDesc)).getText().toString());
        confirm.findViewById(R.id.cancle).performClick();
        // Cancel must leave the file on disk.
        assertTrue(first.exists());
        item(creations.photoList, 0).findViewById(R.id.PuzzlePhotoDelete).performClick();
        // The dialog's exit button confirms the delete, which removes the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertFalse(first.exists());
    }

    /** The share screen shows the saved image and sends it to an app or any app. */
    @Test
    public void photoShareShowsAndSharesTheSavedImage() throws Exception {
        home();
        File saved = png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "InstaPlus"), "saved.png");
        // The intent carries SavePhotoPath just as a finished save sends it.
        Intent afterSave = new Intent(RuntimeEnvironment.getApplication(), PhotoShareActivity.class).putExtra("SavePhotoPath", saved.getPath());
        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class, afterSave).setup().get();
        // The preview loads in the background, so the test waits up to 20 s for its drawable.
        AppRun.idleUntil(() -> share.previewImage.getDrawable() != null, 20000);
        AppRun.shot(share.getWindow(), "photo-share");
        install("com.whatsapp");
        share.whatsappLayout.performClick();
        Intent send = started();
        assertEquals("com.whatsapp", send.getPackage());
        // The stream is the file URI of the saved path.
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        share.instagramLayout.performClick();
        // The second app's package is not installed, so its button opens that package's store
        // page.
        assertEquals("https://play.google.com/store/apps/details?id=com.instagram.android", started().getDataString());
        share.shareLayout.performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent that names no package.
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    /** Sharing a work whose file is gone sends nothing and says so. */
    @Test
    public void sharingAMissingWorkSaysSomethingWentWrong() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "InstaPlus");
        File gone = png(dir, "gone.png");
        home().findViewById(R.id.linerCreation).performClick();
        CreationActivity creations = AppRun.follow(CreationActivity.class);
        item(creations.photoList, 0).findViewById(R.id.PuzzlePhoto).performClick();
        FullViewImageViewActivity full = AppRun.follow(FullViewImageViewActivity.class);
        // The file is deleted after the full view has opened on it.
        assertTrue(gone.delete());
        full.facebookLayout.performClick();
        assertEquals("Something went wrong...!!", ShadowToast.getTextOfLatestToast());
        // Nothing may be started for a missing file; the toast is the only result.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The home screen from the app's start, with the storage permission request it started set aside. */
    private static StartActivity home() throws Exception {
        StartActivity home = AppStartTest.start();
        // Drops every intent started during launch, so started() in a test sees only what that
        // test triggered.
        shadowOf(home.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** Settings from home with its night switch turned on: the screen as night mode recreated it. */
    private static ActivityController<SettingsActivity> settingsInNightMode() throws Exception {
        home().findViewById(R.id.setting).performClick();
        // Cleared after home opened and before settings is built, so night mode recreates only the
        // settings screen.
        forgetEarlierScreens();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, started(SettingsActivity.class)).setup();
        settings.get().binding.modeSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return settings;
    }

    /** The next intent the app started, waiting for work posted to the main looper (ad gates). */
    private static Intent started() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Waits up to 5 s, because some screens start their intent from work posted to the main
        // looper; peek leaves the intent queued for the get that follows.
        AppRun.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent next = started();
        // Fails when the next intent is for another screen, or has no component, which throws
        // here.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * AppCompat keeps the screens of earlier tests in this JVM (never destroyed, their loopers reset),
     * and night mode would recreate them too; forgetting them lets it recreate only this run's screens.
     */
    private static void forgetEarlierScreens() throws Exception {
        // The field is reached by its private name in AppCompatDelegate, so this depends on that
        // library's internals.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /** The screens the app started since the last look, all of them. */
    private static List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        // Loops until the queue of started intents is empty, so a second call sees only intents
        // started after the first.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as links and choosers, are skipped.
            if (next.getComponent() != null) names.add(next.getComponent().getClassName());
        }
        return names;
    }

    /** The showing dialog that holds the view, the latest first, or null. */
    private static Dialog shownWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Goes from the newest dialog back, so when several hold the view, the last one shown
        // wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) return dialogs.get(i);
        }
        return null;
    }

    /** The laid-out row of a list at a position, once the screen has drawn a frame. */
    private static View item(RecyclerView list, int position) {
        // The position must already be laid out after the 100 ms idle;
        // findViewHolderForAdapterPosition returns null otherwise.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static File png(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A plain 8×8 single-colour PNG is enough for the screens to list and show it.
            Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.rgb(30, 136, 229));
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The package manager then reports the package as installed, so share buttons send to it
        // instead of opening its store page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
