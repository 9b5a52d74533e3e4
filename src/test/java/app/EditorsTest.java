/*
 * Drives the app's four photo editors under Robolectric, starting from the home screen, and checks
 * their pack sheets, text dialog, canvas stickers, saving and exit dialog. Every test reaches its
 * editor through pick or cover. Those go home, grant storage, put pictures into the media store
 * and follow each started activity. The click, tapItem and text helpers idle the main looper
 * around each action so that posted work and image loads land before the next step. The static
 * fields are shared between save, mediaStore and ScanShadow: mediaStore sets lastRow, save
 * registers output streams for the rows after it, and the shadow records the scan that save then
 * completes by hand.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.view.MotionEvent;
import android.widget.EditText;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.instatag.Activity.GalleryActivity;
import com.example.instatag.Activity.PhotoShareActivity;
import com.example.instatag.Activity.SelectEditTypeActivity;
import com.example.instatag.Activity.StartActivity;
import com.example.instatag.CoverPhoto.CoverEditActivity;
import com.example.instatag.InstaProfile.ProfileEditActivity;
import com.example.instatag.PhotoFrame.PhotoFrameActivity;
import com.example.instatag.Scrapbook.ScrapBookActivity;
import com.example.instatag.Shop.ShopStickerActivity;
import com.example.instatag.Sticker.StickerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.sticker.DelegatingSticker;
import app.sticker.DrawableSticker;
import app.sticker.FlipStickerHandler;
import app.sticker.Sticker;
import app.sticker.StickerRemover;
import app.sticker.ZoomRotateHandler;
import app.util.AdManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The four photo editors reached from the home screen, their pack sheets, the text
 * sticker dialog, stickers on the canvas, saving into Pictures/InstaPlus and the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = EditorsTest.ScanShadow.class)
public class EditorsTest {
    /**
     * Both storage permissions are granted on the application and reported to the home screen as
     * results {0, 0}, which is PERMISSION_GRANTED for each.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The URI of the last picture mediaStore inserted; save registers writable streams for the
     * eight ids after it, so the row the editor's save inserts next is expected to fall among
     * them.
     */
    private static Uri lastRow;
    /**
     * The first path handed to MediaScannerConnection.scanFile, recorded by ScanShadow; it stays
     * null until a save reaches the scanner.
     */
    private static String scanned;
    /**
     * Streams opened by the suppliers that save registers and not yet closed; each adds itself
     * when built and removes itself on close, so an empty set after a save means the editor closed
     * what it wrote.
     */
    private static final java.util.Set<java.io.OutputStream> openStreams = new java.util.HashSet<>();
    /**
     * The listener the app passed to scanFile; the shadow never scans, so save calls it itself to
     * let the app go on to the share screen.
     */
    private static MediaScannerConnection.OnScanCompletedListener scanCallback;

    @BeforeClass
    public static void serve() throws Exception {
        AppRun.serve();
    }

    /**
     * Runs before every test, so a test that reads scanned sees only the scan from its own save;
     * scrapbookSaveThatCannotWriteStaysInTheEditor depends on this for its null check.
     */
    @Before
    public void noScanYet() {
        scanned = null;
        scanCallback = null;
    }

    @Test
    public void profileEditRingStickerTextSave() throws Exception {
        // One picture is picked, so the gallery goes straight to the editor without the Next
        // button.
        ProfileEditActivity editor = pick(R.id.cardProfile, ProfileEditActivity.class, 1);
        // cardApply and then applyTextview are tapped before the ring sheet's lists are used;
        // click fails on any view that is not shown.
        click(editor, R.id.cardApply);
        click(editor, R.id.applyTextview);
        // First ring category, then its second item; the chosen ring shows in ringImage rather
        // than becoming a sticker.
        tapItem(R.id.stricker_Category, 0);
        tapItem(R.id.strickerItemRycl, 1);
        shows(editor.ringImage);
        sticker(editor, R.id.linerStricker);
        text(editor, R.id.linerText, "Hello");
        // Two stickers: one from the sticker sheet and one from the text dialog, since the ring is
        // not counted in stickers.
        assertEquals(2, editor.stickerView.stickers.size());
        AppRun.shot(editor.getWindow(), "profile-edit");
        save(editor);
    }

    @Test
    public void coverEditBackgroundCoverStickerTextSave() throws Exception {
        // The cover editor comes straight from the home tile and needs no gallery pick.
        CoverEditActivity editor = cover();
        click(editor, R.id.linerbackground);
        // The background sheet's second category and its first item; the cover sheet below uses
        // the first category and its third item.
        tapItem(R.id.stricker_Category, 1);
        tapItem(R.id.strickerItemRycl, 0);
        shows(editor.backgroundImage);
        click(editor, R.id.linerCover);
        tapItem(R.id.stricker_Category, 0);
        tapItem(R.id.strickerItemRycl, 2);
        shows(editor.coverImage);
        sticker(editor, R.id.linerStricker);
        text(editor, R.id.linerText, "Cover");
        // Only the pack sticker and the text count as stickers; the background and cover images
        // are drawn on their own image views.
        assertEquals(2, editor.stickerView.stickers.size());
        AppRun.shot(editor.getWindow(), "cover-edit");
        save(editor);
    }

    @Test
    public void photoFrameFrameStickerTextFlipSave() throws Exception {
        PhotoFrameActivity editor = pick(R.id.cardFrame, PhotoFrameActivity.class, 1);
        click(editor, R.id.linerFrame);
        tapItem(R.id.stricker_Category, 0);
        tapItem(R.id.strickerItemRycl, 1);
        shows(editor.frameImage);
        sticker(editor, R.id.linerStricker);
        text(editor, R.id.linerText, "Frame");
        // linerHorizontal flips the view's current sticker, which is why the check reads
        // currentSticker rather than a kept reference.
        click(editor, R.id.linerHorizontal);
        assertTrue(editor.stickerView.currentSticker.flippedHorizontally);
        AppRun.shot(editor.getWindow(), "photo-frame");
        save(editor);
    }

    @Test
    public void scrapbookPicturesBackgroundFrameStickerTextSave() throws Exception {
        // Two pictures are picked, so pick also taps bt_next to leave the gallery.
        ScrapBookActivity editor = pick(R.id.cardScrapbook, ScrapBookActivity.class, 2);
        // The two picked pictures are already on the canvas as stickers before anything else is
        // added.
        assertEquals(2, editor.stickerView.stickers.size());
        click(editor, R.id.linerBgImg);
        tapItem(R.id.stricker_Category, 0);
        tapItem(R.id.strickerItemRycl, 0);
        // The background-image sheet fills backgroundThumb64, while the background-colour sheet
        // below fills backgroundImage.
        shows(editor.backgroundThumb64);
        click(editor, R.id.linerBgColour);
        tapItem(R.id.stricker_Category, 1);
        tapItem(R.id.strickerItemRycl, 1);
        shows(editor.backgroundImage);
        click(editor, R.id.linerFrame);
        tapItem(R.id.stricker_Category, 0);
        tapItem(R.id.strickerItemRycl, 1);
        shows(editor.frameImage);
        sticker(editor, R.id.linerStricker);
        text(editor, R.id.linerText, "Scrap");
        // Four stickers: the two pictures, plus one pack sticker and one text.
        assertEquals(4, editor.stickerView.stickers.size());
        AppRun.shot(editor.getWindow(), "scrapbook");
        save(editor);
    }

    /** The background-image sheet opens with the first category's pictures in its row; one sets the background. */
    @Test
    public void scrapbookBackgroundSheetOpensOnTheFirstCategory() throws Exception {
        ScrapBookActivity editor = pick(R.id.cardScrapbook, ScrapBookActivity.class, 2);
        click(editor, R.id.linerBgImg);
        // The test takes the first entry of File.listFiles as the sheet's first category, so the
        // sheet is expected to list the folder in that same order.
        File first = new File(editor.getFilesDir(), "InstaCoverHide/Background").listFiles()[0];
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.strickerItemRycl);
        // The item list gets its adapter only after the sheet loads the category, so the test
        // waits for it for up to 5000 ms.
        AppRun.idleUntil(() -> items.getAdapter() != null, 5000);
        // Each pack keeps its files one level down in a folder of the same name, as in
        // Background/X/X/, so the expected count is the number of files in that inner folder.
        assertEquals(new File(first, first.getName()).list().length, items.getAdapter().getItemCount());
        tapItem(R.id.strickerItemRycl, 0);
        shows(editor.backgroundThumb64);
    }

    @Test
    public void textDialogFontColourBackgroundShadowAndEmptyText() throws Exception {
        CoverEditActivity editor = cover();
        click(editor, R.id.linerText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Done with an empty field shows a toast and leaves the dialog open, which the next two
        // asserts check.
        dialog.findViewById(R.id.done).performClick();
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        EditText input = dialog.findViewById(R.id.editText);
        input.setText("Styled");
        Typeface plain = input.getTypeface();
        GridView fonts = dialog.findViewById(R.id.fontRecycleView);
        // The font grid shows one entry for each file in the app's assets/Fonts; the path is
        // resolved from the test's working directory.
        assertEquals(new File("src/main/assets/Fonts").list().length, fonts.getAdapter().getCount());
        // A tap on position 1 with a null view, so the font listener must work without the clicked
        // view.
        fonts.performItemClick(null, 1, 1);
        // Only object identity is compared: picking a font must replace the field's Typeface.
        assertNotSame(plain, input.getTypeface());
        // The colour tab has to be opened before its swatch rows are shown and laid out.
        dialog.findViewById(R.id.linerColour).performClick();
        // Swatch i maps to entry i of the colour array; here index 2 becomes the text colour.
        tapRow(dialog, R.id.textcolourRecycleView, 2);
        assertEquals(editor.getResources().getIntArray(R.array.textcolour)[2], input.getCurrentTextColor());
        tapRow(dialog, R.id.textBGcolourRecycleView, 2);
        // The background swatch sets a ColorDrawable as the field's background; the cast fails if
        // it sets any other drawable.
        assertEquals(editor.getResources().getIntArray(R.array.textbgcolour)[2], ((ColorDrawable) input.getBackground()).getColor());
        dialog.findViewById(R.id.linerShadow).performClick();
        tapRow(dialog, R.id.textShadowcolourRecycleView, 1);
        assertEquals(editor.getResources().getIntArray(R.array.textshadowcolourarray)[1], input.getShadowColor());
        AppRun.shot(dialog.getWindow(), "text-dialog");
        dialog.findViewById(R.id.done).performClick();
        // The cover editor starts with no stickers, so a count of one means Done added the styled
        // text; the wait lasts at most 2000 ms.
        AppRun.idleUntil(() -> editor.stickerView.stickers.size() == 1, 2000);
        assertFalse(dialog.isShowing());
    }

    /** Each swatch of the text, background and shadow rows shows its colour. */
    @Test
    public void textDialogSwatchesShowTheirColours() throws Exception {
        CoverEditActivity editor = cover();
        click(editor, R.id.linerText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.linerColour).performClick();
        // Each pair holds a list id and the colour array whose entries that list's swatches show.
        int[][] rows = {{R.id.textcolourRecycleView, R.array.textcolour}, {R.id.textBGcolourRecycleView, R.array.textbgcolour}, {R.id.textShadowcolourRecycleView, R.array.textshadowcolourarray}};
        for (int[] row : rows) {
            // The shadow row is shown only after the shadow tab is opened; the text and background
            // rows show under the colour tab opened above.
            if (row[0] == R.id.textShadowcolourRecycleView) dialog.findViewById(R.id.linerShadow).performClick();
            RecyclerView rv = dialog.findViewById(row[0]);
            // Waits until at least five swatches are laid out, because the fifth one (index 4) is
            // drawn.
            AppRun.idleUntil(() -> rv.getChildCount() > 4, 5000);
            View swatch = rv.getChildAt(4);
            // The swatch is drawn into its own bitmap. Its centre pixel must equal the array entry
            // exactly, alpha included, so the swatch's centre has to be painted in the plain
            // colour.
            Bitmap shown = Bitmap.createBitmap(swatch.getWidth(), swatch.getHeight(), Bitmap.Config.ARGB_8888);
            swatch.draw(new Canvas(shown));
            assertEquals(editor.getResources().getIntArray(row[1])[4], shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }
    }

    /** In each editor's text dialog the shadow seek bar keeps the shadow 4 px off the text; the first swatch removes it. */
    @Test
    public void textShadowSeekBarKeepsItsOffsetAndTheFirstSwatchRemovesIt() throws Exception {
        shadowSwatchAndSeekBar(cover());
        // The profile editor is taken through cardApply and applyTextview first, as in
        // profileEditRingStickerTextSave, before its text button is used.
        ProfileEditActivity profile = pick(R.id.cardProfile, ProfileEditActivity.class, 1);
        click(profile, R.id.cardApply);
        click(profile, R.id.applyTextview);
        shadowSwatchAndSeekBar(profile);
        // The frame editor needs one picture and the scrapbook two, matching their own save tests.
        shadowSwatchAndSeekBar(pick(R.id.cardFrame, PhotoFrameActivity.class, 1));
        shadowSwatchAndSeekBar(pick(R.id.cardScrapbook, ScrapBookActivity.class, 2));
    }

    /** A scrapbook save whose file cannot be written opens no share screen and leaves the editor open. */
    @Test
    public void scrapbookSaveThatCannotWriteStaysInTheEditor() throws Exception {
        ScrapBookActivity editor = pick(R.id.cardScrapbook, ScrapBookActivity.class, 2);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The Pictures folder may not exist yet in a fresh storage, and createNewFile below needs
        // its parent.
        pictures.mkdirs();
        // A plain file takes the name the save uses for its folder, so the save cannot create
        // Pictures/InstaPlus there. createNewFile returns true only if nothing was at that path.
        assertTrue(new File(pictures, "InstaPlus").createNewFile());
        click(editor, R.id.btn_save);
        // Scanning is where a successful save hands over its path, so a null here means the save
        // never got that far.
        assertNull(scanned);
        assertFalse(editor.isFinishing());
        // The canvas must not stay locked after the failed save, so the user can go on editing.
        assertFalse(editor.stickerView.locked);
    }

    @Test
    public void stickerMovesZoomsFlipsAndIsDeletedByItsIcons() throws Exception {
        CoverEditActivity editor = cover();
        sticker(editor, R.id.linerStricker);
        StickerView view = editor.stickerView;
        Sticker sticker = view.currentSticker;
        // The sticker's centre as its matrix maps it; every later check compares against this or a
        // newly read centre.
        PointF c = center(sticker);
        // A drag that starts on the sticker's centre must move it by the same (40, 20); the
        // asserts allow 1 px of rounding.
        touch(view, c.x, c.y, c.x + 40, c.y + 20);
        assertEquals(c.x + 40, center(sticker).x, 1);
        assertEquals(c.y + 20, center(sticker).y, 1);
        float scale = scale(sticker);
        // Both icons are looked up by the kind of handler they delegate to, not by their position
        // in the icon list.
        DelegatingSticker zoom = icon(view, ZoomRotateHandler.class), flip = icon(view, FlipStickerHandler.class);
        PointF z = new PointF(zoom.lastTouchX, zoom.lastTouchY), m = center(sticker);
        // The zoom icon is dragged along the line from the sticker's centre to twice its distance,
        // which should double the scale. For example, with the centre at (200, 100) and the icon
        // at (250, 130), the drag ends at (300, 160).
        touch(view, z.x, z.y, m.x + (z.x - m.x) * 2, m.y + (z.y - m.y) * 2);
        assertEquals(scale * 2, scale(sticker), 0.05);
        // A tap on the flip icon: down, move and up all at the icon's point.
        touch(view, flip.lastTouchX, flip.lastTouchY, flip.lastTouchX, flip.lastTouchY);
        assertTrue(sticker.flippedHorizontally);
        DelegatingSticker close = icon(view, StickerRemover.class);
        // A tap on the remove icon deletes the sticker and also clears the current sticker.
        touch(view, close.lastTouchX, close.lastTouchY, close.lastTouchX, close.lastTouchY);
        assertTrue(view.stickers.isEmpty());
        assertNull(view.currentSticker);
    }

    @Test
    public void packSheetsListTheFolderAndOpenTheShop() throws Exception {
        CoverEditActivity editor = cover();
        File stickers = new File(editor.getFilesDir(), "InstaCoverHide/Stickers");
        // A pack is built by hand in the same Category/Category layout the bundled ones use, so
        // the sheet is expected to list it like a downloaded pack.
        File downloaded = new File(stickers, "Party/Party");
        downloaded.mkdirs();
        for (String name : new String[]{"party1.png", "party2.png"}) {
            // Each copy reuses a bundled stars image, so the new pack holds two valid pictures.
            java.nio.file.Files.copy(new File(stickers, "Stars/Stars/stars1.png").toPath(), new File(downloaded, name).toPath());
        }
        click(editor, R.id.linerStricker);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView categories = sheet.findViewById(R.id.stricker_Category);
        // Three categories: the bundled sticker packs already on disk plus the Party pack made
        // above.
        assertEquals(3, categories.getAdapter().getItemCount());
        // The categories are visited in File.listFiles order, so the sheet is expected to list
        // them in the same order.
        File[] listed = stickers.listFiles();
        for (int i = 0; i < listed.length; i++) {
            tapItem(R.id.stricker_Category, i);
            RecyclerView items = sheet.findViewById(R.id.strickerItemRycl);
            // Tapping category i must fill the item list with the files of its inner folder; for
            // Party that is 2.
            assertEquals(new File(listed[i], listed[i].getName()).list().length, items.getAdapter().getItemCount());
        }
        sheet.findViewById(R.id.ivShop).performClick();
        // The shop button first closes the sheet, and only then is the shop screen expected to
        // start.
        AppRun.idleUntil(() -> !sheet.isShowing(), 5000);
        AppRun.follow(ShopStickerActivity.class);
    }

    @Test
    public void backShowsExitDialogWithExitAndTryNow() throws Exception {
        CoverEditActivity editor = cover();
        // Back in an editor does not leave the editor; it shows the exit dialog.
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRun.shot(dialog.getWindow(), "editor-exit");
        dialog.findViewById(R.id.tryNow).performClick();
        // Try Now starts a VIEW intent for the exit dialog's link, read from the application's
        // list of started activities.
        Intent tryNow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tryNow.getAction());
        assertEquals(AdManager.exitDialogLinkUrl, tryNow.getDataString());
        assertFalse(dialog.isShowing());
        // The dialog closed after Try Now, so a second back is needed to get Exit.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.Exit).performClick();
        AppRun.idleUntil(editor::isFinishing, 5000);
    }

    // ---- the rules ----

    @Test
    public void stickerIsAddedCentredAtHalfFitAndKeptInsideWhenConstrained() {
        StickerView view = new StickerView(RuntimeEnvironment.getApplication());
        // A 400×200 view whose centre is (200, 100).
        view.layout(0, 0, 400, 200);
        Bitmap b = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), b));
        // The 100×50 bitmap would fit the view at scale min(400/100, 200/50) = 4; it is added at
        // half that, 2, centred on the view.
        view.addSticker(sticker, 1);
        assertEquals(new PointF(200, 100), center(sticker));
        assertEquals(2f, scale(sticker), 0.001);
        // With constrained set, a drag may move the sticker's centre only within the view's
        // bounds.
        view.constrained = true;
        // A drag from the centre by (700, −400) would put the centre at (900, −300); it is clamped
        // to the corner (400, 0).
        touch(view, 200, 100, 900, -300);
        assertEquals(new PointF(400, 0), center(sticker));
        view.flipCurrentSticker(1);
        // Two flips must cancel out and leave the centre where it was, so a flip mirrors about the
        // sticker's centre.
        view.flipCurrentSticker(1);
        assertFalse(sticker.flippedHorizontally);
        assertEquals(new PointF(400, 0), center(sticker));
    }

    // ---- the app's path to an editor ----

    private static CoverEditActivity cover() throws Exception {
        StartActivity home = home();
        // One picture is inserted even though the cover editor picks none; the call also sets
        // lastRow, which save counts from.
        mediaStore(1);
        click(home, R.id.linerCover);
        return AppRun.follow(CoverEditActivity.class);
    }

    /** Opens a pack sheet's first category and taps its first item (adds a sticker). */
    private static void sticker(Activity editor, int button) throws Exception {
        click(editor, button);
        // The first category and its first item; tapItem waits for each list to fill.
        tapItem(R.id.stricker_Category, 0);
        tapItem(R.id.strickerItemRycl, 0);
    }

    /** Types a text in the editor's text dialog and adds it with Done. */
    private static void text(Activity editor, int button, String text) throws Exception {
        click(editor, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        // A zero-wait idle runs the work that setText posted before Done reads the field.
        AppRun.idleUntil(() -> true, 0);
        dialog.findViewById(R.id.done).performClick();
        AppRun.idleUntil(() -> true, 0);
        // A successful Done closes the dialog; an empty text would leave it open.
        assertFalse(dialog.isShowing());
    }

    /** Text dialog: a black shadow, its seek bar dragged to 6, then the first ("none") swatch. */
    private static void shadowSwatchAndSeekBar(Activity editor) throws Exception {
        click(editor, R.id.linerText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.editText);
        dialog.findViewById(R.id.linerShadow).performClick();
        // Swatch 1 gives a shadow colour; swatch 0 below removes the shadow.
        tapRow(dialog, R.id.textShadowcolourRecycleView, 1);
        ((SeekBar) dialog.findViewById(R.id.seekbarForShadowColour)).setProgress(6);
        // The seek bar's progress becomes the shadow radius directly, while both offsets stay 4 px
        // whatever the radius.
        assertEquals(6, input.getShadowRadius(), 0);
        assertEquals(4, input.getShadowDx(), 0);
        assertEquals(4, input.getShadowDy(), 0);
        tapRow(dialog, R.id.textShadowcolourRecycleView, 0);
        // The "none" swatch brings the radius back to 0 and so removes the shadow.
        assertEquals(0, input.getShadowRadius(), 0);
    }

    /** Saves: the PNG lands in Pictures/InstaPlus as Photo_<time>, its stream closed, the scan is told, the share screen opens with it. */
    private static void save(Activity editor) throws Exception {
        ContentResolver resolver = editor.getContentResolver();
        // Clears streams left from an earlier save, so only this save's streams are counted.
        openStreams.clear();
        // The row the save inserts is written by plain file at its data path, where the test reads it.
        for (long id = ContentUris.parseId(lastRow) + 1; id < ContentUris.parseId(lastRow) + 9; id++) {
            Uri next = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            // Each supplier opens a file stream at the DATA path of its row; dataOf makes the
            // parent folders first.
            shadowOf(resolver).registerOutputStreamSupplier(next, () -> {
                try {
                    // An instance initializer adds each stream to openStreams as soon as it is
                    // built, and close removes it again.
                    return new FileOutputStream(dataOf(next)) {
                        { openStreams.add(this); }
                        @Override
                        public void close() throws java.io.IOException {
                            openStreams.remove(this);
                            super.close();
                        }
                    };
                } catch (Exception e) {
                    // The supplier lambda cannot throw a checked exception, so a failure to open
                    // the file fails the test as an AssertionError.
                    throw new AssertionError(e);
                }
            });
        }
        click(editor, R.id.btn_save);
        // The save is done once it calls scanFile; the test waits for that for up to 5000 ms.
        AppRun.idleUntil(() -> scanned != null, 5000);
        // Completing the scan with a null URI lets the app's own callback go on to the share
        // screen.
        scanCallback.onScanCompleted(scanned, null);
        AppRun.idleUntil(() -> true, 0);
        PhotoShareActivity share = AppRun.follow(PhotoShareActivity.class);
        String saved = share.getIntent().getStringExtra("SavePhotoPath");
        // The share screen must get the same path that was scanned.
        assertEquals(scanned, saved);
        // The saved path is either a content URI, turned into its file through the DATA column, or
        // a plain file path.
        File file = saved.startsWith("content:") ? new File(dataOf(Uri.parse(saved))) : new File(saved);
        assertTrue(file.getPath(), file.getParent().endsWith("Pictures/InstaPlus") && file.getName().startsWith("Photo_"));
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        assertNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        // A successful save closes the editor.
        assertTrue(editor.isFinishing());
        assertTrue("the saved picture's stream is closed", openStreams.isEmpty());
    }

    /** Glide loads on its own threads and posts the picture back. */
    private static void shows(ImageView view) throws Exception {
        AppRun.idleUntil(() -> view.getDrawable() != null, 10000);
    }

    /**
     * Returns the DATA path of a media row and makes its parent folders, so callers can open a
     * file stream there straight away. The row is expected to exist.
     */
    private static String dataOf(Uri row) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(row, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            new File(c.getString(0)).getParentFile().mkdirs();
            return c.getString(0);
        }
    }

    private static PointF center(Sticker sticker) {
        PointF p = new PointF();
        // mapCenterPoint writes the mapped centre into p; the two arrays are scratch space for it.
        sticker.mapCenterPoint(p, new float[2], new float[2]);
        return p;
    }

    private static float scale(Sticker sticker) {
        float[] v = new float[9];
        sticker.matrix.getValues(v);
        // The length of the mapped x-axis unit vector, which stays the true scale when the sticker
        // is rotated. For example, at 90° and scale 2, MSCALE_X is 0 and MSKEW_Y is 2, so it gives
        // 2.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    private static DelegatingSticker icon(StickerView view, Class<?> handler) {
        // The view is drawn into a throwaway bitmap before the icons are read. Sizes are kept at
        // least 1 because Bitmap.createBitmap rejects a zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
        for (DelegatingSticker icon : view.icons) if (handler.isInstance(icon.listener)) return icon;
        // Fails the test when no icon delegates to the given kind of handler.
        throw new AssertionError("no icon " + handler);
    }

    /** One finger down at (x0, y0), moved to (x1, y1), up. */
    private static void touch(View view, float x0, float y0, float x1, float y1) {
        // Events at 0, 10 and 20 ms with a single pointer, so the view sees a one-finger drag and
        // never a pinch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Home with storage granted (the bundled packs copied), → profile tile → choice → gallery → n picks. */
    private static <T extends Activity> T pick(int choice, Class<T> editor, int n) throws Exception {
        StartActivity home = home();
        mediaStore(n);
        // The profile tile opens the edit-type chooser, where the given card picks the editor.
        click(home, R.id.cardProfile);
        SelectEditTypeActivity select = AppRun.follow(SelectEditTypeActivity.class);
        click(select, choice);
        GalleryActivity gallery = AppRun.follow(GalleryActivity.class);
        GridView grid = gallery.findViewById(R.id.grid_subimage);
        ListAdapter images = grid.getAdapter();
        for (int i = 0; i < n; i++) {
            // Each gallery cell is built through the adapter and clicked; the idle after each
            // click runs the selection's posted work.
            images.getView(i, null, grid).performClick();
            AppRun.idleUntil(() -> true, 0);
        }
        // Only a multi-picture pick needs Next; a single pick goes straight to the editor.
        if (n > 1) click(gallery, R.id.bt_next);
        return AppRun.follow(editor);
    }

    private static StartActivity home() throws Exception {
        StartActivity home = AppStartTest.start();
        Application app = RuntimeEnvironment.getApplication();
        // The grant is made on the application before the result is reported, so any permission
        // check the screen makes also passes.
        shadowOf(app).grantPermissions(STORAGE);
        // Request code 1 is the one the home screen asks storage with; the check below shows the
        // packs are copied by the time this returns.
        home.onRequestPermissionsResult(1, STORAGE, new int[]{0, 0});
        assertTrue(new File(app.getFilesDir(), "InstaCoverHide/Cover/Neon/Neon/neon1.png").exists());
        return home;
    }

    /** n PNG pictures in the device's media store (DCIM/Camera). */
    private static void mediaStore(int n) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < n; i++) {
            ContentValues row = new ContentValues();
            // Names pic0.png, pic1.png, and so on, in DCIM/Camera, so the gallery lists them as
            // ordinary camera pictures.
            row.put(MediaStore.Images.Media.DISPLAY_NAME, "pic" + i + ".png");
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
            // Each insert overwrites lastRow, so afterwards it holds the newest row.
            lastRow = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            // Widths grow by 10 per picture (40×40, then 50×40, …), so the pictures differ in size
            // as well as in colour.
            Bitmap b = Bitmap.createBitmap(40 + 10 * i, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff2080c0 + 0x300000 * i);
            // The PNG is written at the row's DATA path, where the gallery reads it back.
            try (FileOutputStream out = new FileOutputStream(dataOf(lastRow))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void click(Activity screen, int id) throws Exception {
        // Idles first so pending layout and visibility changes apply before isShown is checked.
        AppRun.idleUntil(() -> true, 0);
        View view = screen.findViewById(id);
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        AppRun.idleUntil(() -> true, 0);
    }

    /** Taps the image of item i in the open pack sheet's list. */
    private static void tapItem(int list, int i) throws Exception {
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(list);
        // Waits up to 5000 ms until the adapter is set and item i is laid out as a child, since
        // only laid-out rows can be clicked.
        AppRun.idleUntil(() -> rv.getAdapter() != null && rv.getChildCount() > i, 5000);
        // The click goes to the item's strickerCategory view, which holds the click listener, and
        // not to the row itself.
        rv.getChildAt(i).findViewById(R.id.strickerCategory).performClick();
        AppRun.idleUntil(() -> true, 0);
    }

    private static void tapRow(Dialog dialog, int list, int i) throws Exception {
        RecyclerView rv = dialog.findViewById(list);
        // Waits up to 5000 ms for row i; there is no idle after the click, so callers check only
        // effects that happen during the click itself.
        AppRun.idleUntil(() -> rv.getChildCount() > i, 5000);
        rv.getChildAt(i).performClick();
    }

    /** The media scanner: keeps the path and the callback of the last scan, which the test drives. */
    @Implements(MediaScannerConnection.class)
    public static class ScanShadow {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            // Only the first path is kept; every save in these tests scans a single file.
            scanned = paths[0];
            scanCallback = callback;
        }
    }
}
