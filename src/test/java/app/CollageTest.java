/*
 * Drives the collage and picture-picking screens from the app's real start: AppStartTest.start,
 * then the edit types, then the collage types or the scrapbook gallery, each reached through
 * follow. Pictures go into Robolectric's media store with known left and right colours. What the
 * editors show is read back by drawing a view into a bitmap and naming the pixels at chosen points
 * of each piece's area. follow and getNextStartedActivity take started intents off a queue in
 * order, so a click that starts a screen is followed before the next one. Loads arrive only as the
 * main looper's clock advances, which waitFor does.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.instatag.Activity.GalleryActivity;
import com.example.instatag.Activity.PhotoShareActivity;
import com.example.instatag.Activity.SelectEditTypeActivity;
import com.example.instatag.PhotoCollage.FullViewActivity;
import com.example.instatag.PhotoCollage.FullViewEditActivity;
import com.example.instatag.PhotoCollage.SelectTypeActivity;
import com.example.instatag.PhotoCollage.SquareActivity;
import com.example.instatag.PhotoCollage.SquareEditActivity;
import com.example.instatag.Scrapbook.ScrapBookActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;
import com.sixsonic.photo.puzzle.PuzzleLayout;
import com.sixsonic.photo.puzzle.PuzzleView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.collage.FullViewSaveClickListener;
import app.collage.SquareSaveClickListener;
import app.collage.ThemeAdapter;
import app.collage.theme.first.ThemeItemA;
import net.alhazmy13.mediapicker.Image.ImageActivity;
import net.alhazmy13.mediapicker.Image.ImagePicker;

/**
 * The collage (layout grids, editor, save) and the picture picker (GalleryActivity),
 * each from the app's start; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    /**
     * The colours are far enough apart that name reads RED as red and BLUE as blue. GREEN matches
     * neither and comes back as its hex value, ff1ec81e.
     */
    private static final int RED = Color.rgb(220, 30, 30), BLUE = Color.rgb(30, 30, 220), GREEN = Color.rgb(30, 200, 30);

    @BeforeClass
    public static void serve() throws Exception {
        AppRun.serve();
    }

    /** Square collage → layout grid → the editor with that layout, filled with the demo pictures. */
    @Test
    public void squareCollageOpensTheChosenLayout() throws Exception {
        collageTypes().findViewById(R.id.relSqure).performClick();
        SquareActivity grid = AppRun.follow(SquareActivity.class);
        RecyclerView list = grid.findViewById(R.id.puzzle_list);
        // Idling lets the RecyclerView lay out its children, so getChildAt below finds them.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.shot(grid.getWindow(), "collage-square-grid");
        // Nothing has scrolled, so the fifth child on screen is adapter position 4.
        PuzzleLayout chosen = ((ThemeAdapter) list.getAdapter()).pieces.get(4);
        list.getChildAt(4).performClick();
        SquareEditActivity editor = AppRun.follow(SquareEditActivity.class);
        // The square path passes type 0, with piece count and theme taken from the chosen layout.
        assertEquals(0, editor.getIntent().getIntExtra("type", -1));
        assertEquals(chosen.getPieceCount(), editor.getIntent().getIntExtra("piece_size", -1));
        assertEquals(((ThemeItemA) chosen).themeId, editor.getIntent().getIntExtra("theme_id", -1));
        // Areas are compared inside the unit square, so the check does not depend on the size
        // either view was given.
        assertEquals(chosen.getAreas(new RectF(0, 0, 1, 1)), editor.puzzleLayout.getAreas(new RectF(0, 0, 1, 1)));
        waitFor(() -> filled(editor.puzzleView, editor.puzzleLayout));
        // Another 3 s of clock after the first fill lets anything posted with a delay run before
        // the shot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.shot(editor.getWindow(), "collage-square-editor");
        List<RectF> areas = areas(editor.puzzleView, editor.puzzleLayout);
        int[] demos = {R.drawable.demo1, R.drawable.demo2, R.drawable.demo3, R.drawable.demo4, R.drawable.demo5};
        Bitmap shown = draw(editor.puzzleView);
        // Each piece shows another of the first demo pictures (in the order they finished loading)
        Set<Integer> used = new HashSet<>();
        // Each piece's centre colour is matched against the centre pixel of the first n demo
        // pictures, n being the piece count. With 4 pieces, demos 0 to 3 must each match some
        // piece for the set to reach 4. n must not exceed the 5 demos listed.
        for (RectF area : areas) {
            int colour = shown.getPixel((int) area.centerX(), (int) area.centerY());
            for (int i = 0; i < areas.size(); i++) {
                Bitmap demo = BitmapFactory.decodeResource(editor.getResources(), demos[i]);
                if (near(demo.getPixel(demo.getWidth() / 2, demo.getHeight() / 2), colour)) used.add(i);
            }
        }
        assertEquals(areas.size(), used.size());
    }

    /** Full-view editor: no piece selected → toast; replace a piece through the picker, rotate, flip, colour, corner, padding. */
    @Test
    public void fullViewEditorEditsThePieces() throws Exception {
        // The picture is red on the left and blue on the right, so sides tells its orientation:
        // red blue as loaded, blue red once flipped.
        String picture = addPicture("DCIM", "halves.png", 1, RED, BLUE);
        FullViewEditActivity editor = fullViewEditor();
        // Rotate before any piece is tapped only shows a toast.
        editor.findViewById(R.id.btn_rotate).performClick();
        assertEquals("Select the image first!", ShadowToast.getTextOfLatestToast());

        RectF area = areas(editor.puzzleView, editor.puzzleLayout).get(0);
        // A tap at the area's centre selects that piece for Replace and for every edit after it.
        tap(editor.puzzleView, area.centerX(), area.centerY());
        editor.findViewById(R.id.btn_replace).performClick();
        // Replace starts the picker for a result. The pending request is taken off the queue so
        // the picker can be built from its own intent.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ImagePicker.IMAGE_PICKER_REQUEST_CODE, pick.requestCode);
        // The permission is granted before the picker is built, because its grid must already hold
        // the picture when the idle below finishes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ImageActivity picker = Robolectric.buildActivity(ImageActivity.class, pick.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The grid is the first child of the picker's root layout inside the content frame.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView pictures = (GridView) root.getChildAt(0);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The first cell is the picture added above, and its path comes back in the result extra.
        assertEquals(picture, result.getStringArrayListExtra(ImagePicker.EXTRA_IMAGE_PATH).get(0));
        // The result is handed to the editor as the answer to the pending request.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, result);
        // The picture loads asynchronously. Red at the left quarter and blue at the right means it
        // arrived unflipped.
        waitFor(() -> sides(editor.puzzleView, area).equals("red blue"));

        editor.findViewById(R.id.btn_flip_horizontal).performClick();
        assertEquals("blue red", sides(editor.puzzleView, area));
        // A quarter turn carries the left half to the top. After the flip blue was on the left, so
        // once 400 ms of clock has passed, ends reads blue above red.
        editor.findViewById(R.id.btn_rotate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("blue red", ends(editor.puzzleView, area));
        // A vertical flip swaps top and bottom.
        editor.findViewById(R.id.btn_flip_vertical).performClick();
        assertEquals("red blue", ends(editor.puzzleView, area));

        editor.findViewById(R.id.btn_background).performClick();
        // Idling lays out the colour list before its third row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colours = editor.findViewById(R.id.rvColourList);
        colours.getChildAt(2).performClick();
        assertEquals(editor.colours[2], ((ColorDrawable) editor.puzzleView.getBackground()).getColor());

        editor.findViewById(R.id.btn_corner).performClick();
        // A 200 px drag to the left on the ruler raises the corner radius above 10.
        drag(editor.degreeSeekBar, -200);
        assertTrue(editor.puzzleView.getPieceRadian() > 10);
        editor.findViewById(R.id.btn_padding).performClick();
        // The padding panel opens at 7, and a 100 px drag to the right lowers it.
        assertEquals(7f, editor.puzzleView.getPiecePadding(), 0f);
        drag(editor.degreeSeekBar, 100);
        float padding = editor.puzzleView.getPiecePadding();
        assertTrue(padding < 7);
        // Closed (Rotate) and opened again, the panel keeps the chosen padding
        editor.findViewById(R.id.btn_rotate).performClick();
        editor.findViewById(R.id.btn_padding).performClick();
        assertEquals(padding, editor.puzzleView.getPiecePadding(), 0f);
        AppRun.shot(editor.getWindow(), "collage-full-view-editor");
    }

    /** In both editors the picked picture replaces the piece, a collection forced while it loads. */
    @Test
    public void replacedPieceArrivesThoughACollectionRunsWhileItLoads() throws Exception {
        FullViewEditActivity full = fullViewEditor();
        // Each run adds a picture under its own file name, so the two replacements write separate
        // files.
        replaceCollecting(full, full.puzzleView, full.puzzleLayout, "collected1.png");
        SquareEditActivity square = squareEditor();
        replaceCollecting(square, square.puzzleView, square.puzzleLayout, "collected2.png");
    }

    /** Save → a PNG of the collage in Pictures/InstaPlus (its file closed, in both editors) → the share screen. */
    @Test
    public void savedCollageIsAPngInInstaPlus() throws Exception {
        FullViewEditActivity editor = fullViewEditor();
        // Close guards recorded while reaching the editor are cleared, so leftOpen sees only those
        // opened from here on.
        ShadowCloseGuard.reset();
        editor.findViewById(R.id.btn_save).performClick();
        // Idling runs the save and the start of the share screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // SavePhotoPath holds the saved picture's content Uri as a string. dataOf resolves it to a
        // file path through the store's DATA column.
        Uri saved = Uri.parse(share.getStringExtra("SavePhotoPath"));
        String path = dataOf(saved);
        assertTrue(path, new File(path).getParent().endsWith("Pictures/InstaPlus"));
        Bitmap png;
        try (FileInputStream in = new FileInputStream(path)) {
            png = BitmapFactory.decodeStream(in);
        }
        // The PNG has the collage view's width, so the view was drawn at its own size.
        assertEquals(editor.puzzleView.getWidth(), png.getWidth());
        assertTrue(editor.isFinishing());
        assertFalse(leftOpen(ParcelFileDescriptor.class, FullViewSaveClickListener.class));
        // There is no reset before the second save. leftOpen matches only guards whose stack
        // passes through SquareSaveClickListener, so descriptors opened elsewhere earlier do not
        // count.
        SquareEditActivity square = squareEditor();
        square.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(square.isFinishing());
        assertFalse(leftOpen(ParcelFileDescriptor.class, SquareSaveClickListener.class));
    }

    /** Folders and pictures from the media store, picks in the strip (tap to remove), Next with 2. */
    @Test
    public void galleryPicksPicturesForTheScrapbook() throws Exception {
        // Two pictures go into Pictures at minutes 1 and 3, and one into DCIM at minute 2, each a
        // single colour.
        String a = addPicture("Pictures", "a.png", 1, RED, RED);
        String b = addPicture("Pictures", "b.png", 3, BLUE, BLUE);
        addPicture("DCIM", "c.png", 2, GREEN, GREEN);
        editTypes().findViewById(R.id.cardScrapbook).performClick();
        // The reset comes just before the gallery is created, so the check below sees only cursors
        // opened through GalleryActivity or its inner classes.
        ShadowCloseGuard.reset();
        GalleryActivity gallery = AppRun.follow(GalleryActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(leftOpen(AbstractCursor.class, GalleryActivity.class));
        assertEquals(2, gallery.folderGrid.getChildCount());
        // texts gives each folder cell's name, then its count.
        assertEquals("[Pictures, 2, DCIM, 1]", AppRun.texts(gallery.folderGrid).toString());
        assertEquals("Pictures", gallery.titleText.getText().toString());
        // In Pictures the newest comes first: child 0 is b (minute 3) and child 1 is a, which is
        // the order selectedImages ends with.
        gallery.subImageGrid.getChildAt(0).performClick();
        gallery.subImageGrid.getChildAt(1).performClick();
        // The second folder cell is DCIM, and its only picture, c, becomes the third pick.
        gallery.folderGrid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        gallery.subImageGrid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", gallery.selectCountText.getText().toString());
        assertEquals(3, gallery.selectedRecyclerView.getChildCount());
        AppRun.shot(gallery.getWindow(), "gallery-picks");
        // Tapping the third strip item's image removes c, leaving b then a.
        gallery.selectedRecyclerView.getChildAt(2).findViewById(R.id.imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", gallery.selectCountText.getText().toString());
        assertEquals(2, gallery.selectedRecyclerView.getChildCount());
        // nextButton and selectedImages are static on GalleryActivity, so they can still be read
        // after Next.
        GalleryActivity.nextButton.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScrapBookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(b, GalleryActivity.selectedImages.get(0).imagePath);
        assertEquals(a, GalleryActivity.selectedImages.get(1).imagePath);
    }

    /** A picture outside any folder (no bucket name, newest) is listed, and so are the folders after it. */
    @Test
    public void pictureWithoutFolderHidesNoOthers() throws Exception {
        addPicture("Pictures", "a.png", 1, RED, RED);
        addPicture("DCIM", "b.png", 2, BLUE, BLUE);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The third picture's row is found by its file path, and its bucket name is set to null,
        // so it is both the newest picture and in no folder.
        try (Cursor row = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{addPicture("Pictures", "c.png", 3, GREEN, GREEN)}, null)) {
            assertTrue(row.moveToFirst());
            ContentValues noBucket = new ContentValues();
            noBucket.putNull(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            resolver.update(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0)), noBucket, null, null);
        }
        editTypes().findViewById(R.id.cardScrapbook).performClick();
        GalleryActivity gallery = AppRun.follow(GalleryActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // texts skips the nameless folder's empty name label, so that folder shows only as its
        // count 1, listed first. c no longer counts in Pictures.
        assertEquals("[1, DCIM, 1, Pictures, 1]", AppRun.texts(gallery.folderGrid).toString());
    }

    /** Next is refused below 2 and above 10 picks. */
    @Test
    public void nextNeedsTwoToTenPicks() throws Exception {
        addPicture("Pictures", "a.png", 1, RED, RED);
        // The gallery is built directly, with no app start, and one picture is added.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View picture = gallery.subImageGrid.getChildAt(0);
        picture.performClick();
        GalleryActivity.nextButton.performClick();
        assertEquals("Please Add at least 2 Images", ShadowToast.getTextOfLatestToast());
        // The same picture is picked ten more times, with 600 ms of clock between clicks, and
        // every pick counts, 11 in all.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            picture.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("11", gallery.selectCountText.getText().toString());
        GalleryActivity.nextButton.performClick();
        assertEquals("Max 10 Images", ShadowToast.getTextOfLatestToast());
        // Neither press of Next started a screen. Nothing else was queued, since the gallery was
        // built directly.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Every layout of the grid opens in the editor as itself: type (family), piece count and theme. */
    @Test
    public void everyGridLayoutOpensAsItself() throws Exception {
        FullViewActivity grid = Robolectric.buildActivity(FullViewActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.puzzle_list);
        ThemeAdapter adapter = (ThemeAdapter) list.getAdapter();
        List<List<RectF>> seen = new ArrayList<>();
        boolean[] families = new boolean[2];
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are made and bound directly for every position, because the RecyclerView
            // creates children only for the rows that fit on screen.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, i);
            holder.itemView.performClick();
            // Each click's intent is taken off the queue at once, so the next round reads its own.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // create alone is enough to build puzzleLayout from the intent.
            FullViewEditActivity editor = Robolectric.buildActivity(FullViewEditActivity.class, intent).create().get();
            List<RectF> areas = editor.puzzleLayout.getAreas(new RectF(0, 0, 1, 1));
            assertEquals(adapter.pieces.get(i).getAreas(new RectF(0, 0, 1, 1)), areas);
            // No two layouts may have the same areas.
            assertFalse(seen.contains(areas));
            seen.add(areas);
            // type indexes families, so any value other than 0 or 1 fails with an out-of-bounds
            // error.
            families[intent.getIntExtra("type", -1)] = true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertTrue(families[0] && families[1]);
    }

    /** With fewer pictures than pieces the editor repeats them in turn. */
    @Test
    public void fewerPicturesThanPiecesRepeat() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(addPicture("Pictures", "a.png", 1, RED, RED));
        paths.add(addPicture("Pictures", "b.png", 2, BLUE, BLUE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareEditActivity.class)
                .putExtra("type", 1).putExtra("piece_size", 5).putExtra("theme_id", 0).putStringArrayListExtra("photo_path", paths);
        SquareEditActivity editor = Robolectric.buildActivity(SquareEditActivity.class, intent).setup().get();
        waitFor(() -> filled(editor.puzzleView, editor.puzzleLayout));
        Bitmap shown = draw(editor.puzzleView);
        List<RectF> areas = areas(editor.puzzleView, editor.puzzleLayout);
        int[] shownColours = new int[5];
        for (int i = 0; i < 5; i++) {
            shownColours[i] = shown.getPixel((int) areas.get(i).centerX(), (int) areas.get(i).centerY());
            // Piece i must look like piece i mod 2: pieces 2 and 4 show the first picture again,
            // and piece 3 the second.
            assertNear(shownColours[i % 2], shownColours[i]);
        }
        // Between them the first two pieces show both pictures, in either order.
        assertTrue(Arrays.asList(name(shownColours[0]), name(shownColours[1])).containsAll(Arrays.asList("red", "blue")));
    }

    /** Runs the app's clock on (Picasso hands its results back after a delay) until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs up to 400 rounds of 100 ms of clock, about 40 s of app time. The real 20
        // ms sleep lets loader threads hand back their results.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The condition is checked once more, so one met on the last round passes.
        assertTrue("timed out waiting", done.getAsBoolean());
    }

    private static SelectEditTypeActivity editTypes() throws Exception {
        // This starts from the launcher, which needs the server started in @BeforeClass, then
        // opens the profile card.
        AppStartTest.start().findViewById(R.id.cardProfile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return AppRun.follow(SelectEditTypeActivity.class);
    }

    private static SelectTypeActivity collageTypes() throws Exception {
        editTypes().findViewById(R.id.cardCollage).performClick();
        return AppRun.follow(SelectTypeActivity.class);
    }

    /** The full-view grid's first layout (two rows) in its editor, filled. */
    private static FullViewEditActivity fullViewEditor() throws Exception {
        collageTypes().findViewById(R.id.relLarge).performClick();
        FullViewActivity grid = AppRun.follow(FullViewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) grid.findViewById(R.id.puzzle_list)).getChildAt(0).performClick();
        FullViewEditActivity editor = AppRun.follow(FullViewEditActivity.class);
        waitFor(() -> filled(editor.puzzleView, editor.puzzleLayout));
        // The same extra 3 s as in the square test lets the editor settle before its buttons are
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return editor;
    }

    /** The square grid's first layout in its editor, filled. */
    private static SquareEditActivity squareEditor() throws Exception {
        collageTypes().findViewById(R.id.relSqure).performClick();
        SquareActivity grid = AppRun.follow(SquareActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) grid.findViewById(R.id.puzzle_list)).getChildAt(0).performClick();
        SquareEditActivity square = AppRun.follow(SquareEditActivity.class);
        waitFor(() -> filled(square.puzzleView, square.puzzleLayout));
        return square;
    }

    /** Whether a `kind` that `opener` made is still open: Robolectric keeps each unclosed close guard with the stack that opened it. */
    private static boolean leftOpen(Class<?> kind, Class<?> opener) {
        // ShadowCloseGuard.getErrors holds one Throwable for each guard never closed, and its
        // stack is the place where the guard was opened.
        for (Throwable opened : ShadowCloseGuard.getErrors()) {
            List<String> stack = new ArrayList<>();
            for (StackTraceElement frame : opened.getStackTrace()) stack.add(frame.getClassName());
            // kind must appear by exact name. The opener is matched by prefix, so its inner and
            // anonymous classes count too.
            if (stack.contains(kind.getName()) && stack.stream().anyMatch(name -> name.startsWith(opener.getName()))) return true;
        }
        return false;
    }

    /** Selects the first piece, Replace, the picker's answer (a new red|blue picture), a collection before the load is handed back: the piece shows it. */
    private static void replaceCollecting(Activity editor, PuzzleView view, PuzzleLayout layout, String name) throws Exception {
        // A fresh red and blue picture is added on each call, under the given name.
        ArrayList<String> picked = new ArrayList<>(List.of(addPicture("DCIM", name, 1, RED, BLUE)));
        RectF area = areas(view, layout).get(0);
        tap(view, area.centerX(), area.centerY());
        editor.findViewById(R.id.btn_replace).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The picker is skipped, and its answer is handed back directly with the new path.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_IMAGE_PATH, picked));
        // The loop ends only once the weak reference is cleared. That proves a collection ran
        // after the result was delivered and before any clock passed for the load to come back.
        WeakReference<Object> probe = new WeakReference<>(new Object());
        while (probe.get() != null) System.gc();
        // The piece must still show the picture after that collection.
        waitFor(() -> sides(view, area).equals("red blue"));
    }

    /** A picture in the media store (folder/App/name; Robolectric's store names the bucket by the first folder), taken at minute `taken`, its left half and right half coloured. */
    private static String addPicture(String folder, String name, int taken, int left, int right) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder + "/App");
        // DATE_TAKEN is in milliseconds, so taken 3 gives 180000.
        values.put(MediaStore.Images.Media.DATE_TAKEN, taken * 60000L);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The bitmap is 40×40, filled with the left colour, then x 20 to 40 is painted the right
        // colour, splitting it evenly at the middle.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Paint paint = new Paint();
        paint.setColor(right);
        new Canvas(bitmap).drawRect(20, 0, 40, 40, paint);
        // The store chose the file path on insert; the file itself is written here, parent folders
        // first.
        String path = dataOf(uri);
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    private static String dataOf(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // The row must exist.
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    private static List<RectF> areas(PuzzleView view, PuzzleLayout layout) {
        // The areas are in the view's own pixels, inside its padding, which matches the bitmaps
        // draw returns.
        return layout.getAreas(new RectF(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom()));
    }

    /** Whether every piece shows a picture (the view's background is white). */
    private static boolean filled(PuzzleView view, PuzzleLayout layout) {
        Bitmap shown = draw(view);
        for (RectF area : areas(view, layout)) {
            // Only the centre pixel of each area is checked.
            if (shown.getPixel((int) area.centerX(), (int) area.centerY()) == Color.WHITE) return false;
        }
        return true;
    }

    private static Bitmap draw(View view) {
        // The view must be laid out, since createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colours shown at the left and right quarter of an area. */
    private static String sides(View view, RectF area) {
        Bitmap shown = draw(view);
        // For an area from x 0 to 400, the points are x 100 and x 300, at mid-height, well away
        // from the seam between the halves.
        return name(shown.getPixel((int) (area.left + area.width() / 4), (int) area.centerY())) + " "
                + name(shown.getPixel((int) (area.right - area.width() / 4), (int) area.centerY()));
    }

    /** The colours shown at the top and bottom quarter of an area. */
    private static String ends(View view, RectF area) {
        Bitmap shown = draw(view);
        return name(shown.getPixel((int) area.centerX(), (int) (area.top + area.height() / 4))) + " "
                + name(shown.getPixel((int) area.centerX(), (int) (area.bottom - area.height() / 4)));
    }

    private static String name(int colour) {
        // Red needs a red channel over 150 and blue under 100, and blue the reverse. Anything
        // else, such as white, comes back as its hex value, so assertion messages show what was
        // actually drawn.
        return Color.red(colour) > 150 && Color.blue(colour) < 100 ? "red" : Color.blue(colour) > 150 && Color.red(colour) < 100 ? "blue" : Integer.toHexString(colour);
    }

    private static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), near(expected, actual));
    }

    private static boolean near(int expected, int actual) {
        // Red, green and blue must each be within 11; alpha is ignored. RED against (225, 25, 35)
        // differs by 5 in each channel, so it is near.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down and up events come 50 ms apart at one point, dispatched straight to the view
        // with no move between.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Drags the ruler by dx pixels in small steps. */
    private static void drag(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The drag makes ten moves of dx/10 each, 10 ms apart. With dx = -200, x steps by -20 to
        // centre minus 200, and the up comes 120 ms after the down at that end point.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x + dx, y, 0));
    }
}
