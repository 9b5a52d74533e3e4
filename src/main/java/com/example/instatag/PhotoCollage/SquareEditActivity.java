/*
 * Runs the collage editing screen. onCreate builds a PuzzleView from ThemeLayouts using the type,
 * piece_size and theme_id extras, then, once the view's queued work runs, loads either the
 * photo_path images or the bundled demo drawables through Picasso into collector targets kept in
 * loadTargets. The toolbar buttons all go to onClick, which shows either the colour RecyclerView
 * or the shared DegreeSeekBar and records the open tool in selectedMode (0 padding, 1 background,
 * 2 corner). Replacing a piece opens ImagePicker and finishes in onActivityResult, and swatch
 * picks come back through onBgColourPicked. Helper listeners from app.collage are given this
 * activity and use its public fields.
 */
package com.example.instatag.PhotoCollage;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import app.collage.SquareBitmapCollector;
import app.collage.SquarePieceCollector;
import app.collage.SquareEditBackListener;
import app.collage.SquarePuzzleListener;
import app.collage.SquareSaveClickListener;
import app.collage.SquareDegreeListener;
import app.collage.SquareDismissTask;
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
public class SquareEditActivity extends AppCompatActivity implements View.OnClickListener, BgColourCallback {
    // Chosen in onCreate from the three intent extras; its piece count caps how many images are
    // loaded.
    public PuzzleLayout puzzleLayout;
    public PuzzleView puzzleView;
    public DegreeSeekBar degreeSeekBar;
    public RecyclerView colourList;
    // Receives every collector and replace target; nothing in this class removes entries, so the
    // list grows with each replacement.
    public List<Target> loadTargets = new ArrayList<>();
    // Null when the intent carries no photo_path list, which makes the posted loader use the demo
    // drawables instead.
    public List<String> photoPaths;
    // Starts at 0, the padding value, so the padding and corner guards in onClick also check the
    // seek bar's visibility before treating a tool as already open.
    public int selectedMode;
    // Screen width in pixels, set in onCreate before the posted loader reads it, and used for both
    // sides of every square resize.
    public int imageSize = 0;
    // Reloaded from R.array.textbgcolour on every background tap and handed to a fresh
    // BgColourAdapter.
    public int[] backgroundColours;
    // loadingDialog is created only when the network check passes; exitDialog is rebuilt on every
    // back press.
    public Dialog exitDialog, loadingDialog;
    public String selectedPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the no-title feature and the
        // full-screen flag come first.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_frame_square_edit);
        // Runs before any views are looked up; it only shows dialogs and ads and does not touch
        // the puzzle views set up below.
        checkConnectionAndStart();
        this.imageSize = getResources().getDisplayMetrics().widthPixels;
        int typeExtra = getIntent().getIntExtra("type", 0);
        int pieceSizeExtra = getIntent().getIntExtra("piece_size", 0);
        int themeIdExtra = getIntent().getIntExtra("theme_id", 0);
        this.photoPaths = getIntent().getStringArrayListExtra("photo_path");
        // Missing extras default to 0, so ThemeLayouts receives 0 for any of the three values that
        // were not sent.
        this.puzzleLayout = ThemeLayouts.getLayout(typeExtra, pieceSizeExtra, themeIdExtra);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new SquareEditBackListener(this));
        this.puzzleView = (PuzzleView) findViewById(R.id.puzzle_view);
        this.degreeSeekBar = (DegreeSeekBar) findViewById(R.id.degree_seek_bar);
        this.colourList = (RecyclerView) findViewById(R.id.rvColourList);
        // Visibility 8 is View.GONE: the seek bar stays hidden until the padding or corner tool
        // opens it.
        this.degreeSeekBar.setVisibility(8);
        this.puzzleView.setPuzzleLayout(this.puzzleLayout);
        this.puzzleView.setTouchEnable(true);
        this.puzzleView.setNeedDrawLine(false);
        this.puzzleView.setNeedDrawOuterLine(false);
        this.puzzleView.setAnimateDuration(300);
        this.puzzleView.setPiecePadding(7.0f);
        this.puzzleView.setOnPieceSelectedListener(new SquarePuzzleListener(this));
        LinearLayout replaceBtn = (LinearLayout) findViewById(R.id.btn_replace);
        LinearLayout rotateBtn = (LinearLayout) findViewById(R.id.btn_rotate);
        LinearLayout flipHorizontalBtn = (LinearLayout) findViewById(R.id.btn_flip_horizontal);
        LinearLayout flipVerticalBtn = (LinearLayout) findViewById(R.id.btn_flip_vertical);
        LinearLayout backgroundBtn = (LinearLayout) findViewById(R.id.btn_background);
        LinearLayout cornerBtn = (LinearLayout) findViewById(R.id.btn_corner);
        LinearLayout paddingBtn = (LinearLayout) findViewById(R.id.btn_padding);
        replaceBtn.setOnClickListener(this);
        rotateBtn.setOnClickListener(this);
        flipHorizontalBtn.setOnClickListener(this);
        flipVerticalBtn.setOnClickListener(this);
        backgroundBtn.setOnClickListener(this);
        cornerBtn.setOnClickListener(this);
        paddingBtn.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.btn_save);
        textView.setOnClickListener(new SquareSaveClickListener(this));
        // Seeds the bar from the line size with a 0–30 range; the padding and corner branches
        // replace both the range and the value when opened.
        this.degreeSeekBar.setCurrentDegrees(this.puzzleView.getLineSize());
        this.degreeSeekBar.setDegreeRange(0, 30);
        this.degreeSeekBar.setScrollingListener(new SquareDegreeListener(this));
        // Posting defers loading until the view has taken the layout, so pieces exist before any
        // bitmap arrives.
        this.puzzleView.post(new Runnable() {
            @Override
            public void run() {
                int size;
                // Without photo paths the layout is filled with the bundled demo images
                if (SquareEditActivity.this.photoPaths == null) {
                    List demoBitmaps = new ArrayList<>();
                    int demoImage[] = new int[]{R.drawable.demo1, R.drawable.demo2, R.drawable.demo3, R.drawable.demo4, R.drawable.demo5, R.drawable.demo6, R.drawable.demo7, R.drawable.demo8 ,R.drawable.demo9};
                    int demoCount = 9;
                    // Never loads more demos than there are pieces or images: a 4-piece layout
                    // loads demo1 to demo4, while a 12-piece layout still loads only the 9 demos.
                    if (9 > SquareEditActivity.this.puzzleLayout.getPieceCount()) {
                        demoCount = SquareEditActivity.this.puzzleLayout.getPieceCount();
                    }
                    for (int i = 0; i < demoCount; i++) {
                        // Every demo collector gets the same demoBitmaps list, the count and the
                        // drawable array, so they can tell when all loads have arrived.
                        SquarePieceCollector target = new SquarePieceCollector(SquareEditActivity.this, demoBitmaps, demoCount, demoImage);
                        RequestCreator requestCreator = Picasso.with(SquareEditActivity.this).load(demoImage[i]);
                        requestCreator.config(Bitmap.Config.RGB_565);
                        requestCreator.into(target);
                        SquareEditActivity.this.loadTargets.add(target);
                    }
                    return;
                }
                List photoBitmaps = new ArrayList<>();
                // Caps loads at the piece count: 5 photos in a 3-piece layout load the first 3
                // paths, while 2 photos in a 4-piece layout load both.
                if (SquareEditActivity.this.photoPaths.size() > SquareEditActivity.this.puzzleLayout.getPieceCount()) {
                    size = SquareEditActivity.this.puzzleLayout.getPieceCount();
                } else {
                    size = SquareEditActivity.this.photoPaths.size();
                }
                for (int i2 = 0; i2 < size; i2++) {
                    // Every collector shares the same photoBitmaps and expected total size. The
                    // total must match the number of loads started below, or the collectors are
                    // told the wrong count.
                    SquareBitmapCollector photoTarget = new SquareBitmapCollector(SquareEditActivity.this, photoBitmaps, size);
                    RequestCreator photoRequest = Picasso.with(SquareEditActivity.this).load("file:///" + SquareEditActivity.this.photoPaths.get(i2));
                    int k = SquareEditActivity.this.imageSize;
                    // resize plus centerCrop makes each bitmap a square of screen width, e.g.
                    // 1080×1080 on a 1080-pixel-wide screen, and RGB_565 stores 2 bytes per pixel
                    // instead of 4 and drops alpha.
                    photoRequest.resize(k, k);
                    photoRequest.centerCrop();
                    photoRequest.config(Bitmap.Config.RGB_565);
                    photoRequest.into(photoTarget);
                    SquareEditActivity.this.loadTargets.add(photoTarget);
                }
            }
        });
    }

    // Sends the saved image path under the SavePhotoPath extra and finishes this editor so Back
    // does not return to it; a null activity ends in a NullPointerException.
    public static void openPhotoShare(SquareEditActivity Activity, String str) {
        if (Activity != null) {
            Intent intent = new Intent(Activity, PhotoShareActivity.class);
            intent.putExtra("SavePhotoPath", str);
            Activity.startActivity(intent);
            Activity.finish();
            return;
        }
        throw null;
    }

    @SuppressLint("NewApi")
    public void checkConnectionAndStart() {
        // With a network, shows a banner and a loading dialog that cannot be dismissed by the
        // user, with a native ad inside; without one, shows an alert that cannot be cancelled and
        // offers only Retry.
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(this, null, false);

            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

            AdManager.loadNativeByPriority(this, loadingDialog);

            loadingDialog.show();
            // Handler() binds to the calling thread's looper, here the main thread, so
            // SquareDismissTask runs there 3000 ms later with this activity.
            new Handler().postDelayed(new SquareDismissTask(this), 3000);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please check your internet connection!");
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Retry reruns the whole check, so each failed attempt builds and shows a new
                    // alert until the network is available.
                    checkConnectionAndStart();
                }
            };
            builder.setPositiveButton("Retry", onClickListener);
            builder.setCancelable(false);
            builder.show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only ImagePicker results are handled; a cancelled pick leaves the collage unchanged.
        if (requestCode == ImagePicker.IMAGE_PICKER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the first path is used, matching the single-image picker set up in the
                // replace branch.
                List<String> images = intent.getStringArrayListExtra("EXTRA_IMAGE_PATH");
                Target target = new Target() {
                    // Failure and prepare callbacks do nothing, so a failed load leaves the
                    // selected piece as it was.
                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        SquareEditActivity.this.puzzleView.replace(bitmap, "");
                    }
                };
                RequestCreator requestCreator = Picasso.with(this).load("file:///" + images.get(0));
                int k = this.imageSize;
                // Same square size, crop and pixel format as the first loads, so a replacement
                // matches the other pieces.
                requestCreator.resize(k, k);
                requestCreator.centerCrop();
                requestCreator.config(Bitmap.Config.RGB_565);
                requestCreator.into(target);
                // Kept like the first loads' targets: Picasso holds a target only weakly.
                this.loadTargets.add(target);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every case returns on its own; ids not listed fall through to the default and are
        // ignored.
        switch (view.getId()) {
            case R.id.btn_background:
                this.selectedMode = 1;
                this.backgroundColours = getResources().getIntArray(R.array.textbgcolour);
                this.colourList.setVisibility(0);
                this.degreeSeekBar.setVisibility(8);
                // Orientation 0 is horizontal, so the swatches scroll sideways; the adapter is
                // rebuilt on every tap.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 0, false);
                this.colourList.setLayoutManager(mLayoutManager);
                BgColourAdapter colourAdapter = new BgColourAdapter(this, this.backgroundColours, this);
                this.colourList.setAdapter(colourAdapter);
                return;
            case R.id.btn_corner:
                // Opens the corner tool only if it is not already open with the bar showing, so a
                // second tap while it is open does nothing.
                if (this.selectedMode != 2 || this.degreeSeekBar.getVisibility() != 0) {
                    this.degreeSeekBar.setCurrentDegrees((int) this.puzzleView.getPieceRadian());
                    this.selectedMode = 2;
                    this.colourList.setVisibility(8);
                    this.degreeSeekBar.setVisibility(0);
                    float radian = this.puzzleView.getPieceRadian();
                    this.selectedMode = 2;
                    this.degreeSeekBar.setVisibility(0);
                    DegreeSeekBar degreeSeekBar = this.degreeSeekBar;
                    // Corner range is 0–1000 and the start value is the piece radian truncated to
                    // an int, e.g. 12.8 shows as 12.
                    degreeSeekBar.setDegreeRange(0, 1000);
                    degreeSeekBar.setCurrentDegrees((int) radian);
                    return;
                }
                return;
            case R.id.btn_flip_horizontal:
                // Flip, rotate and replace act only on a selected piece; either way the colour
                // list and seek bar are hidden.
                if (this.puzzleView.hasPieceSelected()) {
                    this.puzzleView.flipHorizontally();
                    this.colourList.setVisibility(8);
                    this.degreeSeekBar.setVisibility(8);
                    return;
                }
                Toast.makeText(this, "Select the image first!", Toast.LENGTH_SHORT).show();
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
                Toast.makeText(this, "Select the image first!", Toast.LENGTH_SHORT).show();
                this.colourList.setVisibility(8);
                this.degreeSeekBar.setVisibility(8);
                return;
            case R.id.btn_padding:
                // Same guard as the corner tool; because selectedMode starts at 0, the GONE check
                // is what lets the first padding tap open the bar.
                if (this.selectedMode != 0 || this.degreeSeekBar.getVisibility() != 0) {
                    this.degreeSeekBar.setCurrentDegrees((int) this.puzzleView.getPiecePadding());
                    this.selectedMode = 0;
                    this.colourList.setVisibility(8);
                    this.degreeSeekBar.setVisibility(0);
                    // The slider starts at the current piece padding: the 7 set in onCreate or a
                    // value the user chose earlier.
                    float piecePadding = this.puzzleView.getPiecePadding();
                    this.selectedMode = 0;
                    this.degreeSeekBar.setVisibility(0);
                    DegreeSeekBar degreeSeekBar3 = this.degreeSeekBar;
                    // Padding range is 0–50, replacing the 0–30 range set in onCreate.
                    degreeSeekBar3.setDegreeRange(0, 50);
                    degreeSeekBar3.setCurrentDegrees((int) piecePadding);
                    return;
                }
                return;
            case R.id.btn_replace:
                if (this.puzzleView.hasPieceSelected()) {
                    // The result comes back through onActivityResult with
                    // ImagePicker.IMAGE_PICKER_REQUEST_CODE.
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
                Toast.makeText(this, "Select the image first!", Toast.LENGTH_SHORT).show();
                this.colourList.setVisibility(8);
                this.degreeSeekBar.setVisibility(8);
                return;
            case R.id.btn_rotate:
                if (this.puzzleView.hasPieceSelected()) {
                    // Each tap turns the selected piece a further 90 degrees.
                    this.puzzleView.rotate(90.0f);
                    this.colourList.setVisibility(8);
                    this.degreeSeekBar.setVisibility(8);
                    return;
                }
                Toast.makeText(this, "Select the image first!", Toast.LENGTH_SHORT).show();
                this.colourList.setVisibility(8);
                this.degreeSeekBar.setVisibility(8);
                return;
            default:
                return;
        }
    }

    @Override
    public void onBgColourPicked(int colour, int position) {
        // Selection line and handle colours are reset from the app's colour resources on every
        // swatch pick, before the background changes.
        this.puzzleView.setSelectedLineColor(getResources().getColor(R.color.endColour));
        this.puzzleView.setHandleBarColor(getResources().getColor(R.color.startColour));
        // BgColourAdapter is given this activity as its BgColourCallback, so picking a swatch lands
        // here.
        this.puzzleView.setBackgroundColor(colour);
    }

    @Override
    public void onBackPressed() {
        // A new dialog on each Back press; it is cancelable, so Back or an outside touch closes it
        // without leaving the editor.
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit_dialog_layout);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.getWindow().setLayout(-1, -2);
        exitDialog.show();

        // The native ad is requested after show, into the dialog that is already on screen.
        AdManager.loadNativeByPriority(this, exitDialog);

        ImageView appBanner = (ImageView) exitDialog.findViewById(R.id.appBanner);
        TextView Exit = (TextView) exitDialog.findViewById(R.id.Exit);
        TextView Tryit = exitDialog.findViewById(R.id.tryNow);
        // The banner shows the photoeditor drawable until the image from exitDialogImageUrl
        // arrives.
        Glide.with(this)
                .load(AdManager.exitDialogImageUrl)
                .placeholder(R.drawable.photoeditor)
                .into(appBanner);
        Tryit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocks repeated taps for a short moment
                        v.setEnabled(false);
                        v.postDelayed(() -> v.setEnabled(true), 500L);
                        exitDialog.dismiss();
                        String urlStr = AdManager.exitDialogLinkUrl;
                        // The link opens in whichever app handles ACTION_VIEW for that URI; the
                        // editor stays open behind it.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
                        startActivity(i);

                    }
                });
        Exit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disables the button for 500 ms so repeated taps cannot request several
                        // interstitials at once.
                        v.setEnabled(false);
                        v.postDelayed(() -> v.setEnabled(true), 500L);
                        // The activity finishes only when AdManager calls onAdFinished. If that
                        // callback never comes, the dialog stays open.
                        AdManager.showInterstitialByPriority(SquareEditActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                exitDialog.dismiss();
                                finish();
                            }
                        });
                    }
                });
    }


}
