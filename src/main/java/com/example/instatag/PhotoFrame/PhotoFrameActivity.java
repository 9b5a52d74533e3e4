/*
 * Lets the user decorate a photo whose file path arrives in the launching intent. The photo
 * becomes a sticker in stickerView, and bottom sheets offer frame and sticker packs read from
 * folders under the app's private files directory. A text dialog renders styled text into a bitmap
 * sticker. One click handler dispatches on the tapped view's id to the back, save, frame, sticker,
 * text and flip actions. Several actions, such as saving, opening a shop and exiting, run only
 * once an interstitial ad call reports it has finished. Leaving goes through an exit dialog rather
 * than straight back.
 */
package com.example.instatag.PhotoFrame;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.example.instatag.Shop.ShopFrameActivity;
import com.example.instatag.Shop.ShopStickerActivity;
import com.example.instatag.Sticker.StickerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;

import app.util.AdManager;
import app.util.ViewEnableRunnable;
import app.callback.FrameCategoryCallback;
import app.callback.FileLoadCallback;
import app.adapter.PackItemAdapter;
import app.adapter.ColorAdapter;
import app.adapter.FontColourAdapter;
import app.adapter.ShadowColourAdapter;
import app.adapter.FontAdapter;
import app.adapter.FrameAdapter;
import app.adapter.StickerAdapter;
import app.photoframe.PhotoShareSaveListener;
import app.photoframe.PhotoImageLoader;
import app.photoframe.PhotoStickerAdder;
import app.photoframe.PhotoFontListener;
import app.photoframe.PhotoTextColorListener;
import app.photoframe.PhotoTextBackgroundListener;
import app.photoframe.PhotoShadowListener;
import app.photoframe.PhotoStickerListener;
import app.sticker.DrawableSticker;
import app.sticker.DelegatingSticker;
import app.sticker.StickerRemover;
import app.sticker.ZoomRotateHandler;
import app.sticker.FlipStickerHandler;

import com.bumptech.glide.Glide;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Views, selections and rendered output are kept in public fields, and several helper listeners
 * are constructed with this activity as an argument.
 */
public class PhotoFrameActivity extends AppCompatActivity {

    /**
     * waterMarkView is set to GONE when save is tapped, and nothing in this class makes it visible
     * again.
     */
    public ImageView backButton, waterMarkView;
    public TextView saveButton;
    public String imagePath;
    public RelativeLayout screenshotRelativeLayout;
    /**
     * stickerView receives the opened photo and the sticker control icons, while
     * stickerViewForSticker is where a rendered text bitmap is added.
     */
    public StickerView stickerView, stickerViewForSticker;
    /**
     * Starts empty and becomes the last path segment of the frame category the user picks.
     * selectedFrameFolder copies it, and selectedFramePath uses it twice as pack folder and inner
     * folder.
     */
    public String selectedFrameName = "";
    public String selectedFrameFolder, selectedFramePath;
    /**
     * Sticker counterpart of the frame selection fields, filled the same way when a sticker
     * category is picked.
     */
    public String selectedStickerName = "";
    public String selectedStickerFolder, selectedStickerPath;

    public ImageView frameImage;
    public String unusedText;
    public String savedPhotoPath;
    /**
     * Holds the most recent bitmap rendered by the text dialog's done button. It is null until the
     * first successful done.
     */
    public Bitmap savedBitmap = null;
    /**
     * Flip state for the horizontal button. It is only ever 0 or 1, toggled on each tap.
     */
    public int rotation = 0;
    public int shadowOpacity;

    public LinearLayout frameLayout, stickerLayout, textLayout, horizontalLayout;

    public RecyclerView frameCategoryList, frameItemList;
    public RecyclerView stickerCategoryList, stickerItemList;
    public LottieAnimationView shopButton;

    public BottomSheetDialog bottomSheetDialog;

    public Dialog exitDialog;


    //for Text
    public ImageView closeButton, doneButton;
    public EditText editText;
    public GridView fontGrid;
    /**
     * These text-dialog views are reassigned every time the text dialog opens, so they always
     * refer to the most recently created dialog.
     */
    public LinearLayout fontLayout, screenshotLayout, colourLayout, shadowLayout;
    public RecyclerView textColourList, textBgColourList, shadowColourList;
    public SeekBar shadowSeekBar, shadowColourSeekBar;
    public LinearLayout fontVisibleLayout, colourVisibleLayout, shadowVisibleLayout;
    public String[] fontNames;
    /**
     * Palettes read from resource int arrays in onCreate and handed to the text dialog's three
     * colour lists.
     */
    public int[] textColours, textBgColours, shadowColours;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which Android requires
        // for window feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_frame);

        backButton = findViewById(R.id.iv_back);
        waterMarkView = findViewById(R.id.waterMark);
        saveButton = findViewById(R.id.btn_save);
        screenshotRelativeLayout = findViewById(R.id.relScreenshot);
        stickerView = findViewById(R.id.stickerView);
        frameImage = findViewById(R.id.frameimage);
        frameLayout = findViewById(R.id.linerFrame);
        stickerLayout = findViewById(R.id.linerStricker);
        stickerViewForSticker = findViewById(R.id.stickerViewFor_sticker);
        textLayout = findViewById(R.id.linerText);
        horizontalLayout = findViewById(R.id.linerHorizontal);

        // Runs before the photo is loaded. With no network it shows a dialog, but onCreate carries
        // on without waiting for it.
        checkInternetAndLoad();

        textColours = getResources().getIntArray(R.array.textcolour);
        textBgColours = getResources().getIntArray(R.array.textbgcolour);
        shadowColours = getResources().getIntArray(R.array.textshadowcolourarray);

        try {
            // The photo path comes from the "ImagePath" string extra and is decoded with
            // Drawable.createFromPath. Any exception here is only printed, so the screen still
            // opens without the photo.
            imagePath = getIntent().getStringExtra("ImagePath");
            stickerView.addSticker(new DrawableSticker(Drawable.createFromPath(imagePath)),1);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // All six controls share onViewClicked, which chooses the action by the clicked view's id.
        backButton.setOnClickListener(this::onViewClicked);
        saveButton.setOnClickListener(this::onViewClicked);

        frameLayout.setOnClickListener(this::onViewClicked);
        stickerLayout.setOnClickListener(this::onViewClicked);
        horizontalLayout.setOnClickListener(this::onViewClicked);
        textLayout.setOnClickListener(this::onViewClicked);

    }

    @SuppressLint("NewApi")
    public void checkInternetAndLoad() {
        // On success a banner is requested with no dialog to host it. Otherwise a prompt is shown
        // instead.
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(this, null, false);

        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please check your internet connection!");
            // Retry calls this method again, so the prompt keeps reappearing until a check finds
            // the network available, and only then does the banner load.
            DialogInterface.OnClickListener retryListener = (dialog, which) -> checkInternetAndLoad();
            builder.setPositiveButton("Retry", retryListener);
            // Non-cancelable, so back or an outside touch cannot close it. Retry is the only way
            // out.
            builder.setCancelable(false);
            builder.show();
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.btn_save:
                // Disabling the button and posting a ViewEnableRunnable for it 500 ms later means
                // taps in between are ignored. The same pattern guards the other buttons.
                view.setEnabled(false);
                view.postDelayed(new ViewEnableRunnable(view), 500);
                // The watermark is hidden and stickerView locked before the ad and save callback
                // run. The text dialog's done button is what sets locked back to false.
                waterMarkView.setVisibility(View.GONE);
                stickerView.locked = true;
                stickerView.invalidate();
                // PhotoShareSaveListener receives this activity and is passed as the ad callback,
                // so its work follows the interstitial step.
                AdManager.showInterstitialByPriority(PhotoFrameActivity.this, new PhotoShareSaveListener(PhotoFrameActivity.this));
                break;

            case R.id.linerFrame:
                view.setEnabled(false);
                view.postDelayed(new ViewEnableRunnable(view), 500);
                // A fresh bottom sheet is built on every tap and replaces the field. The shop
                // callback below therefore dismisses whichever sheet the field holds when the ad
                // finishes.
                bottomSheetDialog = new BottomSheetDialog(PhotoFrameActivity.this, 0);
                bottomSheetDialog.setContentView(R.layout.bottom_item_layout);
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                bottomSheetDialog.show();

                frameCategoryList = bottomSheetDialog.findViewById(R.id.stricker_Category);
                frameItemList = bottomSheetDialog.findViewById(R.id.strickerItemRycl);
                shopButton = bottomSheetDialog.findViewById(R.id.ivShop);
                // Opens the frame shop only after the interstitial call reports it has finished,
                // then closes the sheet.
                shopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdManager.showInterstitialByPriority(PhotoFrameActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                startActivity(new Intent(PhotoFrameActivity.this, ShopFrameActivity.class));
                                bottomSheetDialog.dismiss();
                            }
                        });

                    }
                });

                // The banner is loaded into the bottom sheet here, not the activity.
                AdManager.loadBannerByPriority(PhotoFrameActivity.this, bottomSheetDialog, false);

                // Frame packs live under filesDir/InstaCoverHide/Frames, with one child folder per
                // category. Both levels are created if absent.
                File getframe = new File(PhotoFrameActivity.this.getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                if (!getframe.exists()) {
                    getframe.mkdirs();
                }
                File Framesfolder = new File(getframe, "Frames/");
                Log.d("---framelist---", String.valueOf(Framesfolder.exists()));
                if (!Framesfolder.exists()) {
                    Framesfolder.mkdirs();
                }
                // A folder that was just created is empty, so length is 0 and the sheet's lists
                // stay without adapters.
                if (Framesfolder.exists()) {
                    File[] frameFiles = Framesfolder.listFiles();

                    if (frameFiles.length > 0) {

                        // Every pass sets the same layout manager and a new adapter over the whole
                        // frameFiles array. After the loop the category list holds one adapter
                        // listing every category, whatever the count.
                        for (int i = 0; i < frameFiles.length; i++) {

                            File FrameNamewisefiles = frameFiles[i];
                            String FrameFolderName = FrameNamewisefiles.getAbsolutePath();

                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                            frameCategoryList.setLayoutManager(layoutManager);
                            FrameAdapter packCategoryAdapter = new FrameAdapter(PhotoFrameActivity.this, frameFiles, new FrameCategoryCallback() {
                                @Override
                                public void onFrameCategoryPicked(File file, int position) {
                                    // The category comes from the outer frameFiles by position.
                                    // Its name is the text after the last slash, so
                                    // .../Frames/Summer gives Summer.
                                    String folderPath = frameFiles[position].getAbsolutePath();
                                    String folderName = folderPath.substring(folderPath.lastIndexOf('/') + 1, folderPath.length());
                                    selectedFrameName = folderName;
                                    File getframe = new File(PhotoFrameActivity.this.getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                                    if (!getframe.exists()) {
                                        getframe.mkdirs();
                                    }
                                    //Get Frame Folder
                                    File Framesfolder = new File(getframe, "Frames/");
                                    if (Framesfolder.exists()) {
                                        File[] frameFiles = Framesfolder.listFiles();
                                        if (frameFiles.length > 0) {
                                            // Each pass builds the same path from
                                            // selectedFrameName, so the outcome is the same as a
                                            // single pass.
                                            for (int i = 0; i < frameFiles.length; i++) {
                                                File FrameItemName = frameFiles[i];
                                                String FrameItemFolder = FrameItemName.getAbsolutePath();

                                                selectedFrameFolder = selectedFrameName;
                                                // Items sit one level deeper, in a folder named like
                                                // the category: picking Summer reads
                                                // Frames/Summer/Summer.
                                                selectedFramePath = Framesfolder + "/" + selectedFrameFolder + "/" + selectedFrameFolder;
                                                File FoldersetFile = new File(selectedFramePath);
                                                // Sort file name
                                                File[] files = FoldersetFile.listFiles();
                                                // Arrays.asList is backed by files, so sorting the
                                                // list reorders the array itself. File order
                                                // compares path names as text, so a.png comes before
                                                // b.png and 10.png before 2.png.
                                                List fileList = Arrays.asList(files);
                                                Collections.sort(fileList);
                                                if (files.length > 0) {
                                                    // Each pass repeats the same setup, leaving one
                                                    // PackItemAdapter over the sorted files.
                                                    for (int i1 = 0; i1 < files.length; i1++) {
                                                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                                                        frameItemList.setLayoutManager(layoutManager);

                                                        // PhotoImageLoader is built with this activity and
                                                        // the same sorted array the adapter displays.
                                                        PackItemAdapter packItemAdapter = new PackItemAdapter(PhotoFrameActivity.this, files, new PhotoImageLoader(PhotoFrameActivity.this, files));
                                                        frameItemList.setAdapter(packItemAdapter);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            });
                            // Set inside the loop, so a later pass replaces the adapter set by an
                            // earlier one.
                            frameCategoryList.setAdapter(packCategoryAdapter);
                        }
                    }
                }
                break;

            case R.id.linerStricker:
                view.setEnabled(false);
                view.postDelayed(new ViewEnableRunnable(view), 500);
                // Same flow as the frame sheet, but over the Stickers folder, with StickerAdapter
                // for categories and PhotoStickerAdder for items.
                bottomSheetDialog = new BottomSheetDialog(PhotoFrameActivity.this, 0);
                bottomSheetDialog.setContentView(R.layout.bottom_item_layout);
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                bottomSheetDialog.show();

                stickerCategoryList = bottomSheetDialog.findViewById(R.id.stricker_Category);
                stickerItemList = bottomSheetDialog.findViewById(R.id.strickerItemRycl);
                shopButton = bottomSheetDialog.findViewById(R.id.ivShop);
                shopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdManager.showInterstitialByPriority(PhotoFrameActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                // The shop opened from the sticker sheet is ShopStickerActivity,
                                // reached after the interstitial step as with frames.
                                startActivity(new Intent(PhotoFrameActivity.this, ShopStickerActivity.class));
                                bottomSheetDialog.dismiss();
                            }
                        });

                    }
                });

                AdManager.loadBannerByPriority(PhotoFrameActivity.this, bottomSheetDialog, false);

                File getsticker = new File(PhotoFrameActivity.this.getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                if (!getsticker.exists()) {
                    getsticker.mkdirs();
                }

                // Sticker packs live under filesDir/InstaCoverHide/Stickers, created on first use
                // like the Frames folder.
                File Stickerfolder = new File(getsticker, "Stickers/");
                Log.d("---strickerlist---", String.valueOf(Stickerfolder.exists()));
                if (!Stickerfolder.exists()) {
                    Stickerfolder.mkdirs();
                }
                if (Stickerfolder.exists()) {
                    File[] stickerFiles = Stickerfolder.listFiles();
                    if (stickerFiles.length > 0) {

                        for (int i = 0; i < stickerFiles.length; i++) {

                            File FileNamewisefiles = stickerFiles[i];
                            String stricker_FolderName = FileNamewisefiles.getAbsolutePath();

                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                            stickerCategoryList.setLayoutManager(layoutManager);
                            StickerAdapter packCategoryAdapter = new StickerAdapter(PhotoFrameActivity.this, stickerFiles, new FileLoadCallback() {
                                @Override
                                public void load(File file, int position) {
                                    // Takes the folder name after the last slash of the picked
                                    // category, for example Stickers/Emoji gives Emoji.
                                    String folderPath = stickerFiles[position].getAbsolutePath();
                                    String folderName = folderPath.substring(folderPath.lastIndexOf('/') + 1, folderPath.length());
                                    selectedStickerName = folderName;
                                    File getsticker = new File(PhotoFrameActivity.this.getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                                    if (!getsticker.exists()) {
                                        getsticker.mkdirs();
                                    }
                                    //Get Sticker Folder

                                    File stickerFolder = new File(getsticker, "Stickers/");
                                    if (stickerFolder.exists()) {

                                        File[] strickerFiles = stickerFolder.listFiles();
                                        if (strickerFiles.length > 0) {

                                            for (int i = 0; i < strickerFiles.length; i++) {

                                                File FileNamewisefiles = strickerFiles[i];
                                                String stricker_FolderName = FileNamewisefiles.getAbsolutePath();

                                                selectedStickerFolder = selectedStickerName;
                                                // Picking Emoji reads item files from
                                                // Stickers/Emoji/Emoji.
                                                selectedStickerPath = stickerFolder + "/" + selectedStickerFolder + "/" + selectedStickerFolder;
                                                File FoldersetFile = new File(selectedStickerPath);
                                                // Sort file name
                                                File[] files = FoldersetFile.listFiles();
                                                // Sorting the backed list puts the files array
                                                // itself into path-name order before the adapter
                                                // gets it.
                                                List fileList = Arrays.asList(files);
                                                Collections.sort(fileList);
                                                if (files.length > 0) {
                                                    for (int i1 = 0; i1 < files.length; i1++) {
                                                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                                                        stickerItemList.setLayoutManager(layoutManager);


                                                        // PhotoStickerAdder receives this activity and the
                                                        // same sorted array shown by the item list.
                                                        PackItemAdapter packItemAdapter = new PackItemAdapter(PhotoFrameActivity.this, files, new PhotoStickerAdder(PhotoFrameActivity.this, files));
                                                        stickerItemList.setAdapter(packItemAdapter);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            });
                            // Repeated once per category with the same array, ending with a single
                            // category adapter.
                            stickerCategoryList.setAdapter(packCategoryAdapter);
                        }
                    }

                }
                break;

            case R.id.linerText:
                view.setEnabled(false);
                view.postDelayed(new ViewEnableRunnable(view), 500);

            // The dialog setup below belongs to this case despite its indentation. Back and
            // outside touches cannot close it, so it ends only through close or a successful done.
            final Dialog dialog = new Dialog(PhotoFrameActivity.this);
            dialog.setContentView(R.layout.layout_dilog_text_font);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // A transparent window background lets the layout's own shape show, and the width is
            // stretched to the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();

            //for Text
             closeButton = dialog.findViewById(R.id.close);
            doneButton = dialog.findViewById(R.id.done);
             editText = dialog.findViewById(R.id.editText);
             fontGrid = dialog.findViewById(R.id.fontRecycleView);
             fontLayout = dialog.findViewById(R.id.linerFont);
             screenshotLayout = dialog.findViewById(R.id.llScreenshoot);
             colourLayout = dialog.findViewById(R.id.linerColour);
             shadowLayout = dialog.findViewById(R.id.linerShadow);
             fontVisibleLayout = dialog.findViewById(R.id.fontVisiable);
             shadowVisibleLayout = dialog.findViewById(R.id.shadowVisiable);
             colourVisibleLayout = dialog.findViewById(R.id.colourVisiable);
             textColourList = dialog.findViewById(R.id.textcolourRecycleView);
             textBgColourList = dialog.findViewById(R.id.textBGcolourRecycleView);
             shadowColourList = dialog.findViewById(R.id.textShadowcolourRecycleView);
             shadowSeekBar = dialog.findViewById(R.id.seekbarForShadow);
             shadowColourSeekBar = dialog.findViewById(R.id.seekbarForShadowColour);


                try {
                    // Font names are read from the assets Fonts folder. An IOException is printed
                    // and leaves the grid without an adapter.
                    fontNames = getAssets().list("Fonts");

                    if(fontNames != null) {
                        for (int j = 0; j < fontNames.length; j++) {
                            // Each name is turned into an asset path, so a.ttf becomes Fonts/a.ttf
                            // before the adapter sees it.
                            fontNames[j] = "Fonts" + "/" + fontNames[j];
                        }

                        FontAdapter fontAdapter = new FontAdapter(PhotoFrameActivity.this, fontNames);
                        fontGrid.setAdapter(fontAdapter);
                        fontGrid.setOnItemClickListener(new PhotoFontListener(PhotoFrameActivity.this));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Three horizontal lists use the palettes loaded in onCreate. Text colour uses
                // FontColourAdapter, background uses ColorAdapter and shadow uses
                // ShadowColourAdapter, each with a listener given this activity.
                LinearLayoutManager colorLayoutManager = new LinearLayoutManager(PhotoFrameActivity.this, RecyclerView.HORIZONTAL, false);
                textColourList.setLayoutManager(colorLayoutManager);
                FontColourAdapter colorAdapter = new FontColourAdapter(PhotoFrameActivity.this, textColours, new PhotoTextColorListener(PhotoFrameActivity.this));
                textColourList.setAdapter(colorAdapter);

                LinearLayoutManager bgcolorLayoutManager = new LinearLayoutManager(PhotoFrameActivity.this, RecyclerView.HORIZONTAL, false);
                textBgColourList.setLayoutManager(bgcolorLayoutManager);
                ColorAdapter bgColorAdapter = new ColorAdapter(PhotoFrameActivity.this, textBgColours, new PhotoTextBackgroundListener(PhotoFrameActivity.this));
                textBgColourList.setAdapter(bgColorAdapter);

                LinearLayoutManager shadowColorLayoutManager = new LinearLayoutManager(PhotoFrameActivity.this, RecyclerView.HORIZONTAL, false);
                shadowColourList.setLayoutManager(shadowColorLayoutManager);
                ShadowColourAdapter shadowColorAdapter = new ShadowColourAdapter(PhotoFrameActivity.this, shadowColours, new PhotoShadowListener(PhotoFrameActivity.this));
                shadowColourList.setAdapter(shadowColorAdapter);

                editText.setCursorVisible(false);

                // These three tabs each show one panel and hide the other two, so exactly one of
                // the font, colour and shadow panels is visible after any tab tap.
                fontLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fontVisibleLayout.setVisibility(View.VISIBLE);
                        colourVisibleLayout.setVisibility(View.GONE);
                        shadowVisibleLayout.setVisibility(View.GONE);
                    }
                });

                colourLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fontVisibleLayout.setVisibility(View.GONE);
                        colourVisibleLayout.setVisibility(View.VISIBLE);
                        shadowVisibleLayout.setVisibility(View.GONE);
                    }
                });

                shadowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fontVisibleLayout.setVisibility(View.GONE);
                        colourVisibleLayout.setVisibility(View.GONE);
                        shadowVisibleLayout.setVisibility(View.VISIBLE);
                    }
                });

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing drops the dialog without rendering or adding anything.
                        dialog.dismiss();
                    }
                });

                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input only shows a toast and keeps the dialog open.
                        if (editText.getText().toString().length() == 0) {
                            Toast.makeText(PhotoFrameActivity.this, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            View parentView = screenshotLayout;

                            // Hides the keyboard using the focused view's window token, or a new
                            // detached view when nothing has focus.
                            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                            View view = PhotoFrameActivity.this.getCurrentFocus();
                            if (view == null) {
                                view = new View(PhotoFrameActivity.this);
                            }
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }

                            // Render the styled text layout into a bitmap to use as a sticker
                            Bitmap mSaveBitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);

                            final Canvas canvas = new Canvas(mSaveBitmap);

                            parentView.draw(canvas);

                            // Kept in savedBitmap so the last rendered text stays reachable after
                            // this callback returns.
                            savedBitmap = mSaveBitmap;


                            BitmapDrawable drawable = new BitmapDrawable(getResources(), savedBitmap);

                            // The intent int extra "number" defaults to 0 when absent. Only in
                            // that case is the text bitmap added, and it goes to
                            // stickerViewForSticker.
                            if (getIntent().getIntExtra("number",0) == 0){
                                stickerViewForSticker.addSticker(new DrawableSticker(drawable), 1);
                            }

                            // The second arguments 0, 3 and 1 are passed as given. Each icon is
                            // paired with its own handler: StickerRemover, ZoomRotateHandler or
                            // FlipStickerHandler.
                            DelegatingSticker deleteIcon = new DelegatingSticker(ContextCompat.getDrawable(PhotoFrameActivity.this, R.drawable.sticker_ic_close), 0);
                            deleteIcon.listener = new StickerRemover();

                            DelegatingSticker zoomIcon = new DelegatingSticker(getDrawable(R.drawable.sticker_ic_zoom), 3);
                            zoomIcon.listener = new ZoomRotateHandler();

                            DelegatingSticker flipIcon = new DelegatingSticker(getDrawable(R.drawable.sticker_ic_flip), 1);
                            flipIcon.listener = new FlipStickerHandler();


                            // The icons are applied to stickerView, the view holding the photo,
                            // not the one that received the text bitmap.
                            stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
                            stickerView.setBackgroundColor(Color.TRANSPARENT);
                            // Reverses the lock that save applies, so after adding text
                            // stickerView can be edited again.
                            stickerView.locked = false;
                            stickerView.invalidate();

                            stickerView.constrained = true;
                            stickerView.postInvalidate();

                            // PhotoStickerListener receives this activity and is set as
                            // stickerView's operation listener.
                            stickerView.operationListener = new PhotoStickerListener(PhotoFrameActivity.this);
                        }
                    }
                });
                break;

            case R.id.linerHorizontal:

                // Toggle the horizontal flip back and forth
                if (rotation == 0) {
                    // Starting at rotation 0, the first tap flips with -1 and sets rotation to 1.
                    // The next tap flips with 1 and sets it back to 0.
                    stickerView.flipCurrentSticker(- 1);
                    rotation = rotation + 1;
                } else {
                    stickerView.flipCurrentSticker(1);
                    rotation = rotation - 1;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only opens this dialog. A new dialog is built on every
        // press and replaces the field.
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit_dialog_layout);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        exitDialog.show();

        // A native ad is requested into the exit dialog's layout.
        AdManager.loadNativeByPriority(this, exitDialog);
        ImageView appBanner = exitDialog.findViewById(R.id.appBanner);
        TextView exit = exitDialog.findViewById(R.id.Exit);
        TextView tryNow = exitDialog.findViewById(R.id.tryNow);

        // Glide shows the photoeditor drawable until the image from AdManager.exitDialogImageUrl
        // has loaded.
        Glide.with(this).load(AdManager.exitDialogImageUrl).placeholder(R.drawable.photoeditor).into(appBanner);

        tryNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                view.postDelayed(new ViewEnableRunnable(view), 500);
                exitDialog.dismiss();
                // The dialog is dismissed before the link is opened.
                String url = AdManager.exitDialogLinkUrl;
                // The link in AdManager.exitDialogLinkUrl opens in whichever app handles ACTION_VIEW for
                // it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                view.postDelayed(new ViewEnableRunnable(view), 500);
                // The activity finishes only inside onAdFinished, after the interstitial step,
                // which also dismisses the dialog.
                AdManager.showInterstitialByPriority(PhotoFrameActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                exitDialog.dismiss();
                                finish();
                            }
                        }
                );

            }
        });
    }

    /**
     * Draws the view into a bitmap at the view's own size, then draws that with a cover scale and
     * centred placement into a 1920x1920 square, which is returned.
     */
    public Bitmap scaleBitmapToFill(View view) {
        // Output is always a fixed 1920 by 1920 square, whatever the view's shape.
        final int finalW = 1920;
        final int finalH = 1920;

        // The view is captured at its current size first, so a view that is not yet laid out, with
        // zero width or height, makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(bitmap);
        view.draw(c);

        // Using the larger ratio makes the image cover the square. A 1080x1350 view gives ratios
        // 1.7778 and 1.4222, so the factor is 1.7778 and the scaled size is 1920x2400.
        float widthRatio = (float) finalW / bitmap.getWidth();
        float heightRatio = (float) finalH / bitmap.getHeight();
        float scaleFactor = Math.max(widthRatio, heightRatio);

        float scaledWidth = bitmap.getWidth() * scaleFactor;
        float scaledHeight = bitmap.getHeight() * scaleFactor;

        // Offsets go negative on the overflowing axis. For 1920x2400, dx is 0 and dy is -240, so
        // 240 px are cut from the top and from the bottom.
        float dx = (finalW - scaledWidth) / 2;
        float dy = (finalH - scaledHeight) / 2;

        RectF dstRect = new RectF(dx, dy, dx + scaledWidth, dy + scaledHeight);
        Bitmap filled = Bitmap.createBitmap(finalW, finalH, Bitmap.Config.ARGB_8888);
        // A null source rect draws the whole captured bitmap into dstRect, and a null paint
        // applies no filtering.
        new Canvas(filled).drawBitmap(bitmap, null, dstRect, null);

        return filled;
    }
}
