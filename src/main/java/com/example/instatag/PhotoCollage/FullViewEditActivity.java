/*
 * Runs the collage editor. onCreate builds a PuzzleLayout from the intent's type, piece size and
 * theme id, wires the PuzzleView and its tool buttons, and then posts a loader that fills the
 * pieces from the passed photo paths or, when none are passed, from nine bundled demo drawables.
 * The padding and corner buttons share one seek bar and the background button a colour list, with
 * editMode recording which was opened last. Flip, rotate and replace act on the selected piece,
 * and replace returns through onActivityResult. Ads and dialogs come from checkConnection and
 * onBackPressed.
 */
package com.example.instatag.PhotoCollage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.instatag.Activity.PhotoShareActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;
import com.sixsonic.photo.puzzle.PuzzleLayout;
import com.sixsonic.photo.puzzle.PuzzleView;

import app.adapter.BgColourAdapter;
import app.callback.BgColourCallback;
import app.collage.FullViewBitmapCollector;
import app.collage.FullViewDegreeListener;
import app.collage.FullViewDismissTask;
import app.collage.FullViewEditBackListener;
import app.collage.FullViewPieceCollector;
import app.collage.FullViewPuzzleListener;
import app.collage.FullViewSaveClickListener;
import app.collage.theme.ThemeLayouts;
import app.common.AppUtils;
import app.util.AdManager;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.alhazmy13.mediapicker.Image.ImagePicker;

@SuppressLint({"WrongViewCast"})
public class FullViewEditActivity extends AppCompatActivity implements View.OnClickListener, BgColourCallback {
    // Matched in onActivityResult. It equals the picker's own request code, so the result of the
    // picker started by btn_replace passes this check.
    public static final int requestImageCode = ImagePicker.IMAGE_PICKER_REQUEST_CODE;
    // Rebuilt on every back press, so it always refers to the newest exit dialog.
    public Dialog exitDialog;
    // Assigned only in the online branch of checkConnection and stays null when the device starts
    // offline.
    public Dialog loadingDialog;
    public String savePhotoPath;
    public PuzzleLayout puzzleLayout;
    public PuzzleView puzzleView;
    public DegreeSeekBar degreeSeekBar;
    public RecyclerView colourList;
    public int[] colours;
    public List<String> photoPaths;
    // Records the seek-bar tool opened last: 0 for padding, 1 for background colours and 2 for
    // corner radius. It starts at 0. The padding and corner buttons compare it with the seek bar's
    // visibility to decide whether to set the bar up again.
    public int editMode = 0;
    // Display width in pixels, set in onCreate. Every photo load is resized to a screenWidth by
    // screenWidth square.
    public int screenWidth = 0;
    // Gets an entry for every Target handed to Picasso, from both the first loads and
    // replacements. Entries are never removed, so they live as long as the activity.
    public List<Target> pieceTargets = new ArrayList();

    // Starts PhotoShareActivity with the saved path under "SavePhotoPath" and finishes the editor,
    // so back from the share screen does not return here. A null activity makes throw null raise a
    // NullPointerException.
    public static void startShareActivity(FullViewEditActivity activity, String savedPath) {
        if (activity == null) {
            throw null;
        }
        activity.startActivity(new Intent(activity, PhotoShareActivity.class).putExtra("SavePhotoPath", savedPath));
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the pieces unchanged. Only the
        // first returned path is used.
        if (requestCode == requestImageCode && resultCode == Activity.RESULT_OK) {
            // Read under the EXTRA_IMAGE_PATH key. get(0) is called on it below, so the list must
            // hold at least one path.
            List<String> paths = data.getStringArrayListExtra("EXTRA_IMAGE_PATH");
            // Puts the picked image into the selected piece once it is loaded
            Target replaceTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    FullViewEditActivity.this.puzzleView.replace(bitmap, "");
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }
            };
            StringBuilder path = new StringBuilder("file:///");
            path.append(paths.get(0));
            RequestCreator request = Picasso.with(this).load(path.toString());
            int width = this.screenWidth;
            // Uses the same settings as the first loads. For example, a 1080-pixel-wide display
            // gives a 1080 x 1080 center-cropped bitmap in RGB_565 at two bytes per pixel, which
            // is about 2.3 MB.
            request.resize(width, width);
            request.centerCrop();
            Bitmap.Config config = Bitmap.Config.RGB_565;
            request.config(config);
            request.into(replaceTarget);
            // Kept like the first loads' targets: Picasso holds a target only weakly.
            this.pieceTargets.add(replaceTarget);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_background:
                // Background mode reloads the textbgcolour array on every tap and builds a new
                // horizontal list. This activity is passed to the adapter as its BgColourCallback,
                // whose method here is onBgColourPicked.
                this.editMode = 1;
                this.colours = getResources().getIntArray(R.array.textbgcolour);
                this.colourList.setVisibility(0);
                this.degreeSeekBar.setVisibility(8);
                this.colourList.setLayoutManager(new LinearLayoutManager(this, 0, false));
                BgColourAdapter bgColourAdapter = new BgColourAdapter(this, this.colours, this);
                this.colourList.setAdapter(bgColourAdapter);
                return;
            case R.id.btn_corner:
                // Setup is skipped only when corner mode is already active and the seek bar is
                // showing, so a second tap leaves the bar as it is. For example, after a padding
                // tap (editMode 0), a corner tap sets editMode 2, switches the range to 1..1000
                // and shows the current radius truncated to an int.
                if (this.editMode != 2 || this.degreeSeekBar.getVisibility() != 0) {
                    this.degreeSeekBar.setCurrentDegrees((int) this.puzzleView.getPieceRadian());
                    this.editMode = 2;
                    this.colourList.setVisibility(8);
                    this.degreeSeekBar.setVisibility(0);
                    float pieceRadian = this.puzzleView.getPieceRadian();
                    this.editMode = 2;
                    this.degreeSeekBar.setVisibility(0);
                    this.degreeSeekBar.setDegreeRange(1, 1000);
                    DegreeSeekBar degreeSeekBar = this.degreeSeekBar;
                    degreeSeekBar.setCurrentDegrees((int) pieceRadian);
                    return;
                }
                return;
            case R.id.btn_flip_horizontal:
                // The selected piece is checked first. Both panels are hidden whether the flip
                // runs or the toast is shown.
                if (this.puzzleView.hasPieceSelected()) {
                    this.puzzleView.flipHorizontally();
                    this.colourList.setVisibility(8);
                    this.degreeSeekBar.setVisibility(8);
                    return;
                }
                Toast.makeText(this, "Select the image first!", 0).show();
                this.colourList.setVisibility(8);
                this.degreeSeekBar.setVisibility(8);
                return;
            case R.id.btn_flip_vertical:
                if (this.puzzleView.hasPieceSelected()) {
                    this.puzzleView.flipVertically();
                    this.colourList.setVisibility(8);
                    this.degreeSeekBar.setVisibility(8);
                    return;
                }
                Toast.makeText(this, "Select the image first!", 0).show();
                this.colourList.setVisibility(8);
                this.degreeSeekBar.setVisibility(8);
                return;
            case R.id.btn_padding:
                // This is the same guard as the corner case, keyed to editMode 0. editMode starts
                // at 0, but the seek bar is hidden in onCreate, so the very first padding tap
                // still runs the setup.
                if (this.editMode != 0 || this.degreeSeekBar.getVisibility() != 0) {
                    this.degreeSeekBar.setCurrentDegrees((int) this.puzzleView.getPiecePadding());
                    this.editMode = 0;
                    this.colourList.setVisibility(8);
                    this.degreeSeekBar.setVisibility(0);
                    // The seek bar shows the current padding (7 from onCreate or the value chosen
                    // earlier) on a 0 to 50 range.
                    float piecePadding = this.puzzleView.getPiecePadding();
                    this.editMode = 0;
                    this.degreeSeekBar.setVisibility(0);
                    this.degreeSeekBar.setDegreeRange(0, 50);
                    this.degreeSeekBar.setCurrentDegrees((int) piecePadding);
                    return;
                }
                return;
            case R.id.btn_replace:
                // Replace needs a selected piece, because the returned bitmap goes to
                // puzzleView.replace rather than to a piece chosen here.
                if (this.puzzleView.hasPieceSelected()) {
                    // build() starts the picker for a result with IMAGE_PICKER_REQUEST_CODE, which
                    // is requestImageCode.
                    new ImagePicker.Builder(this)
                            .mode(ImagePicker.Mode.GALLERY)
                            .compressLevel(ImagePicker.ComperesLevel.MEDIUM)
                            .directory(Environment.getExternalStorageDirectory() + "/mediapicker/images/")
                            .extension(ImagePicker.Extension.PNG)
                            .allowMultipleImages(false)
                            .enableDebuggingMode(true)
                            .build();
                    this.colourList.setVisibility(8);
                    this.degreeSeekBar.setVisibility(8);
                    return;
                }
                Toast.makeText(this, "Select the image first!", 0).show();
                this.colourList.setVisibility(8);
                this.degreeSeekBar.setVisibility(8);
                return;
            case R.id.btn_rotate:
                if (this.puzzleView.hasPieceSelected()) {
                    this.puzzleView.rotate(90.0f);
                    this.colourList.setVisibility(8);
                    this.degreeSeekBar.setVisibility(8);
                    return;
                }
                Toast.makeText(this, "Select the image first!", 0).show();
                this.colourList.setVisibility(8);
                this.degreeSeekBar.setVisibility(8);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature and the fullscreen window flag are set before setContentView, which
        // Android requires for requestWindowFeature.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_frame_full_view_edit);
        checkConnection();
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Missing int extras default to 0. A missing photo_path leaves photoPaths null, and the
        // posted loader then uses the demo images.
        int type = getIntent().getIntExtra("type", 0);
        int pieceSize = getIntent().getIntExtra("piece_size", 0);
        int themeId = getIntent().getIntExtra("theme_id", 0);
        this.photoPaths = getIntent().getStringArrayListExtra("photo_path");
        this.puzzleLayout = ThemeLayouts.getLayout(type, pieceSize, themeId);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new FullViewEditBackListener(this));
        this.puzzleView = (PuzzleView) findViewById(R.id.puzzle_view);
        this.degreeSeekBar = (DegreeSeekBar) findViewById(R.id.degree_seek_bar);
        this.colourList = (RecyclerView) findViewById(R.id.rvColourList);
        this.degreeSeekBar.setVisibility(8);
        this.puzzleView.setPuzzleLayout(this.puzzleLayout);
        this.puzzleView.setTouchEnable(true);
        this.puzzleView.setNeedDrawLine(false);
        this.puzzleView.setNeedDrawOuterLine(false);
        this.puzzleView.setAnimateDuration(300);
        // Starting padding of 7. The padding button later reads it back through getPiecePadding.
        this.puzzleView.setPiecePadding(7.0f);
        this.puzzleView.setOnPieceSelectedListener(new FullViewPuzzleListener(this));
        LinearLayout replaceButton = (LinearLayout) findViewById(R.id.btn_replace);
        LinearLayout rotateButton = (LinearLayout) findViewById(R.id.btn_rotate);
        LinearLayout flipHorizontalButton = (LinearLayout) findViewById(R.id.btn_flip_horizontal);
        LinearLayout flipVerticalButton = (LinearLayout) findViewById(R.id.btn_flip_vertical);
        LinearLayout backgroundButton = (LinearLayout) findViewById(R.id.btn_background);
        LinearLayout cornerButton = (LinearLayout) findViewById(R.id.btn_corner);
        LinearLayout paddingButton = (LinearLayout) findViewById(R.id.btn_padding);
        replaceButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        cornerButton.setOnClickListener(this);
        paddingButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.btn_save)).setOnClickListener(new FullViewSaveClickListener(this));
        // The initial value is the line size on a 0..30 range. The bar stays hidden until the
        // padding or corner button shows it, and both replace the range and value first.
        this.degreeSeekBar.setCurrentDegrees(this.puzzleView.getLineSize());
        this.degreeSeekBar.setDegreeRange(0, 30);
        this.degreeSeekBar.setScrollingListener(new FullViewDegreeListener(this));
        this.puzzleView.post(new Runnable() {
            @Override
            public void run() {
                int count;
                FullViewEditActivity activity = FullViewEditActivity.this;
                List<String> list = activity.photoPaths;
                if (list == null) {
                    // No photos were passed, so the demo images fill the layout
                    ArrayList loadedBitmaps = new ArrayList();
                    int[] demoImages = {R.drawable.demo1, R.drawable.demo2, R.drawable.demo3, R.drawable.demo4, R.drawable.demo5, R.drawable.demo6, R.drawable.demo7, R.drawable.demo8, R.drawable.demo9};
                    // count is the smaller of 9 and puzzleLayout.getPieceCount(), so demoImages is
                    // never read past its nine entries.
                    if (9 > activity.puzzleLayout.getPieceCount()) {
                        count = activity.puzzleLayout.getPieceCount();
                    } else {
                        count = 9;
                    }
                    for (int index = 0; index < count; index++) {
                        // Every collector in this loop gets the same loadedBitmaps list and the
                        // same count. For example, a four-piece layout starts four loads, demo1 to
                        // demo4.
                        FullViewPieceCollector fullViewPieceCollector = new FullViewPieceCollector(activity, loadedBitmaps, count, demoImages);
                        RequestCreator request = Picasso.with(activity).load(demoImages[index]);
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        request.config(config);
                        request.into(fullViewPieceCollector);
                        activity.pieceTargets.add(fullViewPieceCollector);
                    }
                    return;
                }
                ArrayList loadedBitmaps = new ArrayList();
                // Photos beyond getPieceCount() are ignored, and an empty list starts no loads.
                if (list.size() > activity.puzzleLayout.getPieceCount()) {
                    count = activity.puzzleLayout.getPieceCount();
                } else {
                    count = activity.photoPaths.size();
                }
                // For example, five photos on a three-piece layout give count 3, so only the first
                // three paths are loaded, each as a screenWidth square.
                for (int index = 0; index < count; index++) {
                    FullViewBitmapCollector fullViewBitmapCollector = new FullViewBitmapCollector(activity, loadedBitmaps, count);
                    StringBuilder path = new StringBuilder("file:///");
                    path.append(activity.photoPaths.get(index));
                    RequestCreator request = Picasso.with(activity).load(path.toString());
                    int width = activity.screenWidth;
                    request.resize(width, width);
                    request.centerCrop();
                    Bitmap.Config photoConfig = Bitmap.Config.RGB_565;
                    request.config(photoConfig);
                    request.into(fullViewBitmapCollector);
                    activity.pieceTargets.add(fullViewBitmapCollector);
                }
            }
        });
    }

    @SuppressLint({"NewApi"})
    public void checkConnection() {
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(this, null, false);
            Dialog dialog = new Dialog(this);
            this.loadingDialog = dialog;
            dialog.setContentView(R.layout.loading_layout);
            // Transparent background, with a window that is full width and wraps its height (-1 is
            // MATCH_PARENT and -2 is WRAP_CONTENT).
            this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Neither the back key nor an outside tap closes this dialog.
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.setCanceledOnTouchOutside(false);
            this.loadingDialog.getWindow().setLayout(-1, -2);
            AdManager.loadNativeByPriority(this, this.loadingDialog);
            this.loadingDialog.show();
            new Handler().postDelayed(new FullViewDismissTask(this), 3000L);
            return;
        }
        // No connection: ask the user to retry
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please check your internet connection!");
        DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface offlineDialog, int which) {
                FullViewEditActivity.this.checkConnection();
            }
        };
        // Pressing Retry closes the alert and reruns the check, so a fresh alert appears for as
        // long as the device stays offline. setCancelable(false) keeps the back key from closing
        // it.
        builder.setPositiveButton("Retry", retryListener);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onBgColourPicked(int colour, int position) {
        this.puzzleView.setSelectedLineColor(getResources().getColor(R.color.endColour));
        this.puzzleView.setHandleBarColor(getResources().getColor(R.color.startColour));
        this.puzzleView.setBackgroundColor(colour);
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        this.exitDialog = dialog;
        dialog.setContentView(R.layout.exit_dialog_layout);
        this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.exitDialog.setCancelable(true);
        this.exitDialog.setCanceledOnTouchOutside(true);
        this.exitDialog.getWindow().setLayout(-1, -2);
        this.exitDialog.show();
        AdManager.loadNativeByPriority(this, this.exitDialog);
        ImageView appBanner = (ImageView) this.exitDialog.findViewById(R.id.appBanner);
        TextView exitButton = (TextView) this.exitDialog.findViewById(R.id.Exit);
        TextView tryNowButton = (TextView) this.exitDialog.findViewById(R.id.tryNow);
        Glide.with(this).load(AdManager.exitDialogImageUrl).placeholder(R.drawable.photoeditor).into(appBanner);
        tryNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Block repeated taps for a short moment
                v.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 500L);
                // Try Now closes the dialog and opens exitDialogLinkUrl with a VIEW intent. The
                // editor stays open behind it.
                FullViewEditActivity.this.exitDialog.dismiss();
                FullViewEditActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.exitDialogLinkUrl)));
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Block repeated taps for a short moment
                v.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 500L);
                // Dismissing the dialog and finishing the activity both wait for AdManager's
                // onAdFinished callback.
                AdManager.showInterstitialByPriority(FullViewEditActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        FullViewEditActivity.this.exitDialog.dismiss();
                        FullViewEditActivity.this.finish();
                    }
                });
            }
        });
    }
}
