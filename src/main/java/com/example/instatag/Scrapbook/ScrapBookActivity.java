/*
 * Runs a freestyle collage editor: pictures chosen earlier in GalleryActivity become movable
 * stickers on a StickerView that sits inside effectLayout, and toolbar entries open sheets or
 * dialogs that add backgrounds, frames, stickers and text. Sheet contents come from category
 * folders under the app's files directory at InstaCoverHide/Background, Frames and Stickers, each
 * read as <category>/<category>/<items>, and a tapped item is handed to a helper class built with
 * this activity. Text is typed and styled in a dialog, then the dialog's preview view is drawn
 * into a bitmap that becomes one more sticker. Saving draws effectLayout into a bitmap, writes it
 * under the shared Pictures directory, asks the media scanner to index it and hands the path to
 * PhotoShareActivity. The save, shop and exit paths run only inside AdManager callbacks, and most
 * views and selections live in public fields that are rebound each time a sheet or dialog opens.
 */
package com.example.instatag.Scrapbook;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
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
import com.bumptech.glide.Glide;
import com.example.instatag.Activity.GalleryActivity;
import com.example.instatag.Activity.PhotoShareActivity;
import com.example.instatag.Shop.ShopBackgroundActivity;
import com.example.instatag.Shop.ShopFrameActivity;
import com.example.instatag.Shop.ShopStickerActivity;
import com.example.instatag.Sticker.StickerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;

import app.adapter.BackgroundFrameAdapter;
import app.adapter.BackgroundTempAdapter;
import app.adapter.ColorAdapter;
import app.adapter.FontColourAdapter;
import app.adapter.FontAdapter;
import app.adapter.FrameAdapter;
import app.adapter.StickerAdapter;
import app.adapter.PackItemAdapter;
import app.adapter.ShadowColourAdapter;
import app.callback.FileLoadCallback;
import app.callback.FileOpenCallback;
import app.callback.FileProcessCallback;
import app.callback.FileSelectListener;
import app.callback.FrameCategoryCallback;
import app.model2.ImageData;
import app.scrapbook.ScrapFontListener;
import app.scrapbook.ScrapImageLoader;
import app.scrapbook.ScrapMediaScanListener;
import app.scrapbook.ScrapPageSwitcher;
import app.scrapbook.ScrapShadowListener;
import app.scrapbook.ScrapStickerAdder;
import app.scrapbook.ScrapStickerListener;
import app.scrapbook.ScrapTextBackgroundListener;
import app.scrapbook.ScrapTextColorListener;
import app.sticker.DelegatingSticker;
import app.sticker.DrawableSticker;
import app.sticker.FlipStickerHandler;
import app.sticker.StickerRemover;
import app.sticker.ZoomRotateHandler;
import app.util.AdManager;
import app.util.ViewEnableRunnable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Activity whose public fields form the state shared with the helper callbacks (ScrapFontListener,
 * ScrapImageLoader, ScrapStickerAdder and others), each of which is constructed with this activity
 * and so can reach those fields. Most view fields are bound only when the matching sheet or dialog
 * opens, so code that uses them must run after that open.
 */
public class ScrapBookActivity extends AppCompatActivity {


    /**
     * Toolbar entries bound in onCreate; bgImageLayout, bgColourLayout, frameLayout and
     * stickerLayout each open a new bottom sheet, and textLayout opens the text dialog.
     */
    public LinearLayout bgImageLayout;
    public LinearLayout bgColourLayout;
    public LinearLayout frameLayout;
    public LinearLayout stickerLayout;
    public LinearLayout textLayout;
    /**
     * Save entry; its click draws the collage to a file and leaves for the share screen.
     */
    public TextView saveButton;

    /**
     * Canvas for every picture and text sticker; its public locked flag is set while the save
     * snapshot is drawn and cleared again when text is added or a write fails.
     */
    public StickerView stickerView;
    /**
     * Category row and item row of the sheet that opened most recently for each kind; both come
     * from the same two layout ids in bottom_item_layout, so only the field names tell the four
     * kinds apart.
     */
    public RecyclerView bgImageCategoryList;
    public RecyclerView bgImageItemList;
    public RecyclerView bgColourCategoryList;
    public RecyclerView bgColourItemList;
    public RecyclerView frameCategoryList;
    public RecyclerView frameItemList;
    public RecyclerView stickerCategoryList;
    public RecyclerView stickerItemList;
    /**
     * Horizontal colour rows of the text dialog, bound again on each open and filled from
     * textColours, textBgColours and textShadowColours.
     */
    public RecyclerView textColourList;
    public RecyclerView textBgColourList;
    public RecyclerView textShadowColourList;
    /**
     * Shop entry of the latest sheet; every sheet overwrites it together with bottomSheetDialog.
     */
    public LottieAnimationView shopButton;
    /**
     * The sheet opened last. Shop callbacks read this field when the ad finishes, not when the
     * button was tapped, so they dismiss whichever sheet is current at that moment.
     */
    public BottomSheetDialog bottomSheetDialog;



    /**
     * Text dialog input; the done button rejects it only when its text has length zero.
     */
    public EditText textInput;
    public SeekBar shadowSeekBar;
    public SeekBar shadowColourSeekBar;
    public String[] fontNames;



    /**
     * Colour values read once in onCreate from resource arrays and passed to the three colour
     * adapters of the text dialog.
     */
    public int[] textColours;
    public int[] textBgColours;
    public int[] textShadowColours;
    /**
     * Full path of the last saved picture; it is sent both to the media scanner and to
     * PhotoShareActivity under the extra key "SavePhotoPath".
     */
    public String savedPhotoPath;
    /**
     * Latest text snapshot; replaced each time the done button succeeds.
     */
    public Bitmap screenshotBitmap = null;

    /**
     * Tab headers of the text dialog; each click shows one of the three *VisibleLayout panels and
     * hides the other two.
     */
    public LinearLayout fontLayout;
    public LinearLayout colourLayout;
    public LinearLayout shadowLayout;
    public LinearLayout screenshotLayout;
    public LinearLayout fontVisibleLayout;
    public LinearLayout colourVisibleLayout;
    public LinearLayout shadowVisibleLayout;

    /**
     * backButton is bound in onCreate; closeButton and doneButton are rebound each time the text
     * dialog opens.
     */
    public ImageView backButton;
    public ImageView closeButton;
    public ImageView doneButton;
    /**
     * The view drawn into the saved picture, so anything shown inside it at save time ends up in
     * the file.
     */
    public RelativeLayout effectLayout;


    /**
     * Shown until the first background item is picked, which hides it and shows the thumbnail
     * views below instead.
     */
    public ImageView backgroundImage;
    /**
     * Sixty-three views, backgroundThumb2 through backgroundThumb64, all receiving the same picked
     * background picture in loadBackgroundImages.
     */
    public ImageView backgroundThumb2;
    public ImageView backgroundThumb3;
    public ImageView backgroundThumb4;
    public ImageView backgroundThumb5;
    public ImageView backgroundThumb6;
    public ImageView backgroundThumb7;
    public ImageView backgroundThumb8;
    public ImageView backgroundThumb9;
    public ImageView backgroundThumb10;
    public ImageView backgroundThumb11;
    public ImageView backgroundThumb12;
    public ImageView backgroundThumb13;
    public ImageView backgroundThumb14;
    public ImageView backgroundThumb15;
    public ImageView backgroundThumb16;
    public ImageView backgroundThumb17;
    public ImageView backgroundThumb18;
    public ImageView backgroundThumb19;
    public ImageView backgroundThumb20;
    public ImageView backgroundThumb21;
    public ImageView backgroundThumb22;
    public ImageView backgroundThumb23;
    public ImageView backgroundThumb24;
    public ImageView backgroundThumb25;
    public ImageView backgroundThumb26;
    public ImageView backgroundThumb27;
    public ImageView backgroundThumb28;
    public ImageView backgroundThumb29;
    public ImageView backgroundThumb30;
    public ImageView backgroundThumb31;
    public ImageView backgroundThumb32;
    public ImageView backgroundThumb33;
    public ImageView backgroundThumb34;
    public ImageView backgroundThumb35;
    public ImageView backgroundThumb36;
    public ImageView backgroundThumb37;
    public ImageView backgroundThumb38;
    public ImageView backgroundThumb39;
    public ImageView backgroundThumb40;
    public ImageView backgroundThumb41;
    public ImageView backgroundThumb42;
    public ImageView backgroundThumb43;
    public ImageView backgroundThumb44;
    public ImageView backgroundThumb45;
    public ImageView backgroundThumb46;
    public ImageView backgroundThumb47;
    public ImageView backgroundThumb48;
    public ImageView backgroundThumb49;
    public ImageView backgroundThumb50;
    public ImageView backgroundThumb51;
    public ImageView backgroundThumb52;
    public ImageView backgroundThumb53;
    public ImageView backgroundThumb54;
    public ImageView backgroundThumb55;
    public ImageView backgroundThumb56;
    public ImageView backgroundThumb57;
    public ImageView backgroundThumb58;
    public ImageView backgroundThumb59;
    public ImageView backgroundThumb60;
    public ImageView backgroundThumb61;
    public ImageView backgroundThumb62;
    public ImageView backgroundThumb63;
    public ImageView backgroundThumb64;
    public ImageView frameImage;

    /**
     * Grid of the text dialog that lists the fonts found under the "Fonts" asset folder.
     */
    public GridView fontGrid;

    /**
     * Set when a sticker category is tapped; for a category folder named Cute, the name becomes
     * "Cute" and the item folder becomes <files>/InstaCoverHide/Stickers/Cute/Cute.
     */
    public String selectedStickerFolder = "";
    public String stickerFolderName;
    public String stickerFolderPath;

    /**
     * Same scheme as the sticker trio, filled by the background colour sheet from the Background
     * folder.
     */
    public String selectedBgFolder = "";
    public String bgFolderName;
    public String bgFolderPath;

    /**
     * Same scheme for the frame sheet, built on the Frames folder.
     */
    public String selectedFrameFolder = "";
    public String frameFolderName;
    public String frameFolderPath;

    /**
     * Folder name and item path that loadBackgroundImages last built from initialBgFolder.
     */
    public String currentBgFolderPath;
    public String currentBgFolder;
    /**
     * Input of loadBackgroundImages: the background image sheet sets it to the first category on
     * open and to the tapped category on each pick.
     */
    public String initialBgFolder = "";
    public int shadowOpacity;

    /**
     * Replaced by a new dialog on every back press.
     */
    public Dialog exitDialog;





    /**
     * Builds the screen in a fixed order: window setup before setContentView, view lookups after
     * it, then the network check, the gallery pictures as stickers, and finally one click listener
     * per toolbar entry. All sheets and dialogs are created lazily inside those listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which Android enforces by
        // throwing if content was already set.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_free_style_collage);

        // Lookups only work after setContentView has inflated activity_free_style_collage; a call
        // placed above it would return null.
        saveButton = findViewById(R.id.btn_save);
        effectLayout = findViewById(R.id.effectView);
        backgroundImage = findViewById(R.id.backgroundImgAndColour);
        frameImage = findViewById(R.id.frameimage);
        bgImageLayout = findViewById(R.id.linerBgImg);
        stickerView = findViewById(R.id.sticker_view);
        bgColourLayout = findViewById(R.id.linerBgColour);
        frameLayout = findViewById(R.id.linerFrame);
        stickerLayout = findViewById(R.id.linerStricker);
        textLayout = findViewById(R.id.linerText);
        backgroundThumb2 = findViewById(R.id.bg2);
        backgroundThumb3 = findViewById(R.id.bg3);
        backgroundThumb4 = findViewById(R.id.bg4);
        backgroundThumb5 = findViewById(R.id.bg5);
        backgroundThumb6 = findViewById(R.id.bg6);
        backgroundThumb7 = findViewById(R.id.bg7);
        backgroundThumb8 = findViewById(R.id.bg8);
        backgroundThumb9 = findViewById(R.id.bg9);
        backgroundThumb10 = findViewById(R.id.bg10);
        backgroundThumb11 = findViewById(R.id.bg11);
        backgroundThumb12 = findViewById(R.id.bg12);
        backgroundThumb13 = findViewById(R.id.bg13);
        backgroundThumb14 = findViewById(R.id.bg14);
        backgroundThumb15 = findViewById(R.id.bg15);
        backgroundThumb16 = findViewById(R.id.bg16);
        backgroundThumb17 = findViewById(R.id.bg17);
        backgroundThumb18 = findViewById(R.id.bg18);
        backgroundThumb19 = findViewById(R.id.bg19);
        backgroundThumb20 = findViewById(R.id.bg20);
        backgroundThumb21 = findViewById(R.id.bg21);
        backgroundThumb22= findViewById(R.id.bg22);
        backgroundThumb23= findViewById(R.id.bg23);
        backgroundThumb24= findViewById(R.id.bg24);
        backgroundThumb25 = findViewById(R.id.bg25);
        backgroundThumb26 = findViewById(R.id.bg26);
        backgroundThumb27 = findViewById(R.id.bg27);
        backgroundThumb28 = findViewById(R.id.bg28);
        backgroundThumb29 = findViewById(R.id.bg29);
        backgroundThumb30 = findViewById(R.id.bg30);
        backgroundThumb31 = findViewById(R.id.bg31);
        backgroundThumb32 = findViewById(R.id.bg32);
        backgroundThumb33 = findViewById(R.id.bg33);
        backgroundThumb34 = findViewById(R.id.bg34);
        backgroundThumb35 = findViewById(R.id.bg35);
        backgroundThumb36 = findViewById(R.id.bg36);
        backgroundThumb37 = findViewById(R.id.bg37);
        backgroundThumb38 = findViewById(R.id.bg38);
        backgroundThumb39 = findViewById(R.id.bg39);
        backgroundThumb40 = findViewById(R.id.bg40);
        backgroundThumb41 = findViewById(R.id.bg41);
        backgroundThumb42 = findViewById(R.id.bg42);
        backgroundThumb43 = findViewById(R.id.bg43);
        backgroundThumb44 = findViewById(R.id.bg44);
        backgroundThumb45 = findViewById(R.id.bg45);
        backgroundThumb46 = findViewById(R.id.bg46);
        backgroundThumb47 = findViewById(R.id.bg47);
        backgroundThumb48 = findViewById(R.id.bg48);
        backgroundThumb49 = findViewById(R.id.bg49);
        backgroundThumb50 = findViewById(R.id.bg50);
        backgroundThumb51 = findViewById(R.id.bg51);
        backgroundThumb52 = findViewById(R.id.bg52);
        backgroundThumb53 = findViewById(R.id.bg53);
        backgroundThumb54 = findViewById(R.id.bg54);
        backgroundThumb55 = findViewById(R.id.bg55);
        backgroundThumb56 = findViewById(R.id.bg56);
        backgroundThumb57 = findViewById(R.id.bg57);
        backgroundThumb58 = findViewById(R.id.bg58);
        backgroundThumb59 = findViewById(R.id.bg59);
        backgroundThumb60 = findViewById(R.id.bg60);
        backgroundThumb61 = findViewById(R.id.bg61);
        backgroundThumb62 = findViewById(R.id.bg62);
        backgroundThumb63 = findViewById(R.id.bg63);
        backgroundThumb64 = findViewById(R.id.bg64);







        // Either starts a banner load or shows a blocking retry dialog; the rest of onCreate goes
        // on either way.
        checkInternetConnection();

        // Routes the on-screen back arrow through onBackPressed, so it shows the same exit dialog
        // as the system back key.
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Read before any listener is set, because the text dialog hands these arrays to its
        // adapters every time it opens.
        this.textColours = getResources().getIntArray(R.array.textcolour);
        this.textBgColours = getResources().getIntArray(R.array.textbgcolour);
        this.textShadowColours = getResources().getIntArray(R.array.textshadowcolourarray);

        // GalleryActivity.selectedImages is a static list shared between activities; each path is
        // turned into a drawable and added to the canvas in list order. Any exception stops the
        // loop, so pictures after a failing one are not added, while the ones before it stay.
        try {
            ArrayList<ImageData> selectedImage = GalleryActivity.selectedImages;
            for (int i = 0; i < selectedImage.size(); i++) {
                // Drawable.createFromPath returns null for a file it cannot decode, and the
                // empty-string concatenation turns a null path into the text "null" rather than
                // throwing here.
                Drawable d = Drawable.createFromPath("" + selectedImage.get(i).imagePath);
                stickerView.addSticker(new DrawableSticker(d), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Save flow: wait for the interstitial callback, freeze the canvas, draw effectLayout into
        // a bitmap, write it out, index it and open the share screen.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // The view stays disabled at least until the ViewEnableRunnable posted for it runs
                // 500 ms later, so quick repeat taps reach a disabled view.
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), 500);

                // All of the save work sits inside onAdFinished, so nothing is written until
                // AdManager calls it back.
                AdManager.showInterstitialByPriority(ScrapBookActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {

                        // The canvas is set to locked and redrawn before the snapshot; it stays
                        // locked on success because the activity finishes right after.
                        stickerView.locked = true;
                        stickerView.invalidate();
                        Context applicationContext = getApplicationContext();
                        String[] paths = new String[1];
                        // Needs effectLayout to be laid out: Bitmap.createBitmap throws when width
                        // or height is zero, so a save before the first layout pass fails here.
                        Bitmap bitmap = Bitmap.createBitmap(effectLayout.getWidth(), effectLayout.getHeight(), Bitmap.Config.ARGB_8888);
                        // Draws the view tree straight into the bitmap, so the result matches the
                        // on-screen size of effectLayout, not a fixed output size.
                        effectLayout.draw(new Canvas(bitmap));
                        // Fit rectangle for a 1920px output; computed but not used
                        float outSize = 1920;
                        float outWidth = (float) bitmap.getWidth();
                        float outHeight = (float) bitmap.getHeight();
                        float scale = Math.max(outSize / outWidth, outSize / outHeight);
                        float scaledWidth = outWidth * scale;
                        float scaledHeight = scale * outHeight;
                        float left = (outSize - scaledWidth) / 2.0f;
                        float top = (outSize - scaledHeight) / 2.0f;
                        new RectF(left, top, scaledWidth + left, scaledHeight + top);
                        // Output goes under the "InstaPlus" folder of the shared Pictures
                        // directory, and the folder is created if missing.
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/InstaPlus");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The file name is the current time in milliseconds, so two saves in the
                        // same millisecond would target the same path; a time value of 123456
                        // gives <Pictures>/InstaPlus/Photo_123456.jpg.
                        StringBuilder sb = new StringBuilder();
                        sb.append(file.getAbsolutePath());
                        sb.append("/Photo_");
                        sb.append(System.currentTimeMillis());
                        sb.append(".jpg");
                        savedPhotoPath = sb.toString();
                        try {
                            // If the file cannot be written, the editor stays open and unlocked,
                            // with no scan and no share screen.
                            FileOutputStream fileOutputStream = new FileOutputStream(savedPhotoPath);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            stickerView.locked = false;
                            return;
                        }
                        // scanFile takes an array of paths; this one-element array carries only
                        // the new file.
                        paths[0] = savedPhotoPath;
                        // Indexing the file makes it visible to gallery apps;
                        // ScrapMediaScanListener receives the scan result with this activity.
                        MediaScannerConnection.scanFile(applicationContext, paths, null, new ScrapMediaScanListener(ScrapBookActivity.this));
                        // The share screen gets the path as an extra, and finish() then removes
                        // the editor from the back stack, so back from the share screen does not
                        // return here.
                        Intent i = new Intent(ScrapBookActivity.this, PhotoShareActivity.class);
                        i.putExtra("SavePhotoPath", savedPhotoPath);
                        startActivity(i);
                        finish();
                    }
                });
            }
        });


        // Background image sheet: lists the Background categories and, unlike the other sheets,
        // fills its item row at once with the first category through loadBackgroundImages.
        this.bgImageLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View v) {
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), 500);

                // A new sheet is built on every tap and stored in the shared field, replacing
                // whatever sheet the field held before.
                bottomSheetDialog = new BottomSheetDialog(ScrapBookActivity.this, 0);
                bottomSheetDialog.setContentView(R.layout.bottom_item_layout);
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                bottomSheetDialog.show();

                // These two fields are what loadBackgroundImages later draws into, so they must be
                // bound here before it runs.
                bgImageCategoryList = bottomSheetDialog.findViewById(R.id.stricker_Category);
                bgImageItemList = bottomSheetDialog.findViewById(R.id.strickerItemRycl);
                shopButton = bottomSheetDialog.findViewById(R.id.ivShop);
                // Shop opens only after the interstitial callback; the sheet is dismissed after
                // the shop activity is started.
                shopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdManager.showInterstitialByPriority(ScrapBookActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdFinished() {

                                startActivity(new Intent(ScrapBookActivity.this, ShopBackgroundActivity.class));
                                bottomSheetDialog.dismiss();
                            }
                        });
                    }
                });
                // Asks AdManager to place a banner in this sheet; the false flag is passed through
                // unchanged.
                AdManager.loadBannerByPriority(ScrapBookActivity.this, bottomSheetDialog,false);


                //Scanning the stored background dir for its categories
                File file2 = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                // Both folders are created on demand so that listFiles below works on an existing
                // directory and returns an array, empty for a fresh install.
                if (!file2.exists()) {
                    file2.mkdirs();
                }
                File file3 = new File(file2, "Background/");
                if (!file3.exists()) {
                    file3.mkdirs();
                }
                if (file3.exists()) {
                    // File.listFiles gives no ordering guarantee, so which category counts as
                    // first depends on the file system.
                    final File[] listFiles = file3.listFiles();
                    if (listFiles.length > 0) {
                        for (int i = 0; i < listFiles.length; i++) {
                            listFiles[i].getAbsolutePath();
                            // One span, so each row is a single line of items.
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 0);
                            bgImageCategoryList.setLayoutManager(staggeredGridLayoutManager);
                            // The adapter shows every category folder; a tap resolves the index
                            // against this captured array, which stays as it was when the sheet
                            // opened even if folders change later.
                            BackgroundFrameAdapter backgroundFrameAdapter = new BackgroundFrameAdapter(ScrapBookActivity.this, listFiles, new FileSelectListener() {
                                @Override
                                public void select(File file, int i) {
                                    // The tapped category names the folder loadBackgroundImages
                                    // lists: ".../Background/Nature" gives "Nature".
                                    String categoryPath = listFiles[i].getAbsolutePath();
                                    initialBgFolder = categoryPath.substring(categoryPath.lastIndexOf('/') + 1, categoryPath.length());
                                    loadBackgroundImages();
                                }
                            });
                            bgImageCategoryList.setAdapter(backgroundFrameAdapter);
                        }
                        // Needs bgImageItemList, which was just bound from this sheet. Calling it
                        // before a sheet is open would use an unbound list.
                        // A fresh sheet's row lists the first category's pictures.
                        initialBgFolder = listFiles[0].getName();
                        loadBackgroundImages();
                    }
                }
            }
        });

        // Background colour sheet: built on the same Background folder, but categories go through
        // BackgroundTempAdapter and items through ScrapPageSwitcher.
        this.bgColourLayout.setOnClickListener(new View.OnClickListener() {


            public void onClick(final View v) {
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), 500);

                bottomSheetDialog = new BottomSheetDialog(ScrapBookActivity.this, 0);
                bottomSheetDialog.setContentView(R.layout.bottom_item_layout);
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                bottomSheetDialog.show();

                bgColourCategoryList = bottomSheetDialog.findViewById(R.id.stricker_Category);
                bgColourItemList = bottomSheetDialog.findViewById(R.id.strickerItemRycl);
                shopButton = bottomSheetDialog.findViewById(R.id.ivShop);
                shopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdManager.showInterstitialByPriority(ScrapBookActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdFinished() {

                                startActivity(new Intent(ScrapBookActivity.this, ShopBackgroundActivity.class));
                                bottomSheetDialog.dismiss();
                            }
                        });
                    }
                });
                AdManager.loadBannerByPriority(ScrapBookActivity.this, bottomSheetDialog,false);


                //Scanning the stored background dir for its categories
                File file2 = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                if (!file2.exists()) {
                    file2.mkdirs();
                }
                File file3 = new File(file2, "Background/");
                if (!file3.exists()) {
                    file3.mkdirs();
                }
                if (file3.exists()) {
                    final File[] listFiles = file3.listFiles();
                    if (listFiles.length > 0) {
                        for (int i = 0; i < listFiles.length; i++) {
                            listFiles[i].getAbsolutePath();
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 0);
                            bgColourCategoryList.setLayoutManager(staggeredGridLayoutManager);
                            // Index i of each tap refers to the listFiles captured when the sheet
                            // opened.
                            BackgroundTempAdapter backgroundTempAdapter = new BackgroundTempAdapter(ScrapBookActivity.this, listFiles, new FileProcessCallback() {
                                @Override
                                public void process(File file, int i) {
                                    String categoryPath = listFiles[i].getAbsolutePath();
                                    // Stores only the last path segment, for example "Pastel" from
                                    // <files>/InstaCoverHide/Background/Pastel.
                                    selectedBgFolder = categoryPath.substring(categoryPath.lastIndexOf('/') + 1, categoryPath.length());
                                    //Loading the items of the selected category
                                    File file2 = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                                    if (!file2.exists()) {
                                        file2.mkdirs();
                                    }
                                    File file3 = new File(file2, "Background/");
                                    if (file3.exists()) {
                                        // A fresh listing shadows the captured one; it only serves
                                        // as a non-empty check before building the item path.
                                        File[] listFiles = file3.listFiles();
                                        if (listFiles.length > 0) {
                                            for (int i2 = 0; i2 < listFiles.length; i2++) {
                                                listFiles[i2].getAbsolutePath();
                                                String folder = selectedBgFolder;
                                                bgFolderName = folder;
                                                // Expects a subfolder named like its category:
                                                // "Pastel" gives
                                                // <files>/InstaCoverHide/Background/Pastel/Pastel,
                                                // whose files become the items.
                                                bgFolderPath = file3 + "/" + bgFolderName + "/" + bgFolderName;
                                                File file4 = new File(bgFolderPath);
                                                final File[] itemFiles = file4.listFiles();
                                                // Arrays.asList is backed by the array, so this
                                                // sorts itemFiles itself by path name; files named
                                                // b.png, a.png and c.png end up in the order a, b,
                                                // c.
                                                Collections.sort(Arrays.asList(itemFiles));
                                                if (itemFiles.length > 0) {
                                                    for (int i3 = 0; i3 < itemFiles.length; i3++) {
                                                        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(1, 0);
                                                        bgColourItemList.setLayoutManager(staggeredGridLayoutManager2);
                                                        // ScrapPageSwitcher gets the sorted array, so an
                                                        // item index from the adapter matches the order
                                                        // shown.
                                                        PackItemAdapter stickerCategoryAdapter = new PackItemAdapter(ScrapBookActivity.this, itemFiles, new ScrapPageSwitcher(ScrapBookActivity.this, itemFiles));
                                                        bgColourItemList.setAdapter(stickerCategoryAdapter);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            bgColourCategoryList.setAdapter(backgroundTempAdapter);
                        }
                    }
                }
            }
        });

        // Frame sheet: same flow as the background colour sheet, but on the Frames folder with
        // FrameAdapter for categories and ScrapImageLoader for items.
        this.frameLayout.setOnClickListener(new View.OnClickListener() {


            public void onClick(final View v) {
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), 500);
                bottomSheetDialog = new BottomSheetDialog(ScrapBookActivity.this, 0);
                bottomSheetDialog.setContentView(R.layout.bottom_item_layout);
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                bottomSheetDialog.show();
                frameCategoryList = bottomSheetDialog.findViewById(R.id.stricker_Category);
                frameItemList = bottomSheetDialog.findViewById(R.id.strickerItemRycl);
                shopButton = bottomSheetDialog.findViewById(R.id.ivShop);
                shopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdManager.showInterstitialByPriority(ScrapBookActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdFinished() {

                                startActivity(new Intent(ScrapBookActivity.this, ShopFrameActivity.class));
                                bottomSheetDialog.dismiss();
                            }
                        });

                    }
                });
                AdManager.loadBannerByPriority(ScrapBookActivity.this, bottomSheetDialog,false);


                //Scanning the stored Frames dir for its categories
                File file4 = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                if (!file4.exists()) {
                    file4.mkdirs();
                }
                // Frames are read from <files>/InstaCoverHide/Frames, created empty on first use.
                File file5 = new File(file4, "Frames/");
                if (!file5.exists()) {
                    file5.mkdirs();
                }
                if (file5.exists()) {
                    final File[] listFiles2 = file5.listFiles();
                    if (listFiles2.length > 0) {
                        for (int i2 = 0; i2 < listFiles2.length; i2++) {
                            listFiles2[i2].getAbsolutePath();
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 0);
                            frameCategoryList.setLayoutManager(staggeredGridLayoutManager);
                            FrameAdapter frameAdapter = new FrameAdapter(ScrapBookActivity.this, listFiles2, new FrameCategoryCallback() {
                                @Override
                                public void onFrameCategoryPicked(File file, int i) {

                                    String categoryPath = listFiles2[i].getAbsolutePath();
                                    // Keeps the tapped category's folder name, which the item path
                                    // below repeats twice.
                                    selectedFrameFolder = categoryPath.substring(categoryPath.lastIndexOf('/') + 1, categoryPath.length());
                                    //Loading the items of the selected category
                                    File file4 = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                                    if (!file4.exists()) {
                                        file4.mkdirs();
                                    }
                                    File file5 = new File(file4, "Frames/");
                                    if (file5.exists()) {
                                        File[] listFiles2 = file5.listFiles();
                                        if (listFiles2.length > 0) {
                                            for (int i3 = 0; i3 < listFiles2.length; i3++) {
                                                listFiles2[i3].getAbsolutePath();
                                                String folder = selectedFrameFolder;
                                                frameFolderName = folder;
                                                // For a category named Gold the items come from
                                                // <files>/InstaCoverHide/Frames/Gold/Gold.
                                                frameFolderPath = file5 + "/" + frameFolderName + "/" + frameFolderName;
                                                File file6 = new File(frameFolderPath);
                                                final File[] itemFiles = file6.listFiles();
                                                Collections.sort(Arrays.asList(itemFiles));
                                                if (itemFiles.length > 0) {
                                                    for (int i4 = 0; i4 < itemFiles.length; i4++) {
                                                        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(1, 0);
                                                        frameItemList.setLayoutManager(staggeredGridLayoutManager2);
                                                        // ScrapImageLoader receives the sorted item array so
                                                        // its index lookups line up with the visible row.
                                                        PackItemAdapter frameItemAdapter = new PackItemAdapter(ScrapBookActivity.this, itemFiles, new ScrapImageLoader(ScrapBookActivity.this, itemFiles));
                                                        frameItemList.setAdapter(frameItemAdapter);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            frameCategoryList.setAdapter(frameAdapter);
                        }
                    }
                }
            }
        });


        // Sticker sheet: same flow on the Stickers folder, with StickerAdapter for categories and
        // ScrapStickerAdder for items.
        this.stickerLayout.setOnClickListener(new View.OnClickListener() {


            public void onClick(final View v) {
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), 500);
                bottomSheetDialog = new BottomSheetDialog(ScrapBookActivity.this, 0);
                bottomSheetDialog.setContentView(R.layout.bottom_item_layout);
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                bottomSheetDialog.show();
                stickerCategoryList = bottomSheetDialog.findViewById(R.id.stricker_Category);
                stickerItemList = bottomSheetDialog.findViewById(R.id.strickerItemRycl);
                shopButton = bottomSheetDialog.findViewById(R.id.ivShop);
                shopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdManager.showInterstitialByPriority(ScrapBookActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdFinished() {

                                startActivity(new Intent(ScrapBookActivity.this, ShopStickerActivity.class));
                                bottomSheetDialog.dismiss();
                            }
                        });

                    }
                });
                AdManager.loadBannerByPriority(ScrapBookActivity.this, bottomSheetDialog,false);


                //Scanning the stored stickers dir for its categories
                File file6 = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                if (!file6.exists()) {
                    file6.mkdirs();
                }
                File file7 = new File(file6, "Stickers/");
                if (!file7.exists()) {
                    file7.mkdirs();
                }
                if (file7.exists()) {
                    final File[] listFiles3 = file7.listFiles();
                    if (listFiles3.length > 0) {
                        for (int i3 = 0; i3 < listFiles3.length; i3++) {
                            listFiles3[i3].getAbsolutePath();
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 0);
                            stickerCategoryList.setLayoutManager(staggeredGridLayoutManager);
                            StickerAdapter stickerAdapter = new StickerAdapter(ScrapBookActivity.this, listFiles3, new FileLoadCallback() {
                                @Override
                                public void load(File file, int i) {

                                    String categoryPath = listFiles3[i].getAbsolutePath();
                                    // Only the folder name is kept; the path below is rebuilt from
                                    // it.
                                    selectedStickerFolder = categoryPath.substring(categoryPath.lastIndexOf('/') + 1, categoryPath.length());
                                    //Loading the items of the selected category
                                    File file6 = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                                    if (!file6.exists()) {
                                        file6.mkdirs();
                                    }
                                    File file7 = new File(file6, "Stickers/");
                                    if (file7.exists()) {
                                        File[] listFiles3 = file7.listFiles();
                                        if (listFiles3.length > 0) {
                                            for (int i4 = 0; i4 < listFiles3.length; i4++) {
                                                listFiles3[i4].getAbsolutePath();
                                                String folder = selectedStickerFolder;
                                                stickerFolderName = folder;
                                                // Category folders need an inner folder of the same
                                                // name; that inner folder's files are the stickers
                                                // offered.
                                                stickerFolderPath = file7 + "/" + stickerFolderName + "/" + stickerFolderName;
                                                File file8 = new File(stickerFolderPath);
                                                final File[] itemFiles = file8.listFiles();
                                                Collections.sort(Arrays.asList(itemFiles));
                                                if (itemFiles.length > 0) {
                                                    for (int i5 = 0; i5 < itemFiles.length; i5++) {
                                                        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(1, 0);
                                                        stickerItemList.setLayoutManager(staggeredGridLayoutManager2);
                                                        // ScrapStickerAdder gets the sorted sticker files
                                                        // together with this activity.
                                                        PackItemAdapter stickerCategoryAdapter = new PackItemAdapter(ScrapBookActivity.this, itemFiles, new ScrapStickerAdder(ScrapBookActivity.this, itemFiles));
                                                        stickerItemList.setAdapter(stickerCategoryAdapter);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            stickerCategoryList.setAdapter(stickerAdapter);
                        }
                    }
                }
            }
        });


/////////////////////////////////TEXT FUNCTIONALITY //////////////////////////////

        this.textLayout.setOnClickListener(new View.OnClickListener() {


            // Text dialog: pick font, text colour, background colour and shadow colour; done turns
            // the preview view into a sticker.
            public void onClick(final View v) {
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), 500);

                // Not cancelable by back or outside touch, so it closes only through the close or
                // done buttons.
                final Dialog textDialog = new Dialog(ScrapBookActivity.this);
                textDialog.setContentView(R.layout.layout_dilog_text_font);
                textDialog.setCancelable(false);
                textDialog.setCanceledOnTouchOutside(false);
                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                textDialog.getWindow().setLayout(-1, -2);
                textDialog.show();

                //textDialog PARTS
                closeButton = textDialog.findViewById(R.id.close);
                doneButton = textDialog.findViewById(R.id.done);
                textInput = textDialog.findViewById(R.id.editText);
                fontGrid = textDialog.findViewById(R.id.fontRecycleView);
                fontLayout = textDialog.findViewById(R.id.linerFont);
                screenshotLayout = textDialog.findViewById(R.id.llScreenshoot);
                colourLayout = textDialog.findViewById(R.id.linerColour);
                shadowLayout = textDialog.findViewById(R.id.linerShadow);
                fontVisibleLayout = textDialog.findViewById(R.id.fontVisiable);
                shadowVisibleLayout = textDialog.findViewById(R.id.shadowVisiable);
                colourVisibleLayout = textDialog.findViewById(R.id.colourVisiable);
                // The colour rows and seek bars are rebound to this dialog's views, so helper
                // listeners reach the current dialog through these fields.
                textColourList = textDialog.findViewById(R.id.textcolourRecycleView);
                textBgColourList = textDialog.findViewById(R.id.textBGcolourRecycleView);
                textShadowColourList = textDialog.findViewById(R.id.textShadowcolourRecycleView);
                shadowSeekBar = textDialog.findViewById(R.id.seekbarForShadow);
                shadowColourSeekBar = textDialog.findViewById(R.id.seekbarForShadowColour);

                //Setting different fonts from the list
                try {
                    // Lists the "Fonts" asset folder; an IOException leaves the grid without an
                    // adapter while the rest of the dialog still works.
                    String[] list = getAssets().list("Fonts");
                    fontNames = list;
                    if (list != null) {
                        for (int i = 0; i < fontNames.length; i++) {
                            String[] names = fontNames;
                            StringBuilder sb = new StringBuilder();
                            sb.append("Fonts/");
                            sb.append(fontNames[i]);
                            // Rewrites each entry in place, so "serif.ttf" becomes
                            // "Fonts/serif.ttf", the path relative to the asset root.
                            names[i] = sb.toString();
                        }
                        FontAdapter fontAdapter = new FontAdapter(ScrapBookActivity.this, fontNames);
                        fontGrid.setAdapter(fontAdapter);
                        // Font picks go to ScrapFontListener, which gets the activity and not the
                        // list, so it can only use fontNames and the other public fields.
                        fontGrid.setOnItemClickListener(new ScrapFontListener(ScrapBookActivity.this));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //Setting the list of colours for text
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScrapBookActivity.this, 0, false);
                textColourList.setLayoutManager(linearLayoutManager);
                FontColourAdapter fontColourAdapter = new FontColourAdapter(ScrapBookActivity.this, textColours, new ScrapTextColorListener(ScrapBookActivity.this));
                textColourList.setAdapter(fontColourAdapter);


                //Setting the list of colours for TextBackground
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(ScrapBookActivity.this, 0, false);
                textBgColourList.setLayoutManager(linearLayoutManager2);
                ColorAdapter colorAdapter = new ColorAdapter(ScrapBookActivity.this, textBgColours, new ScrapTextBackgroundListener(ScrapBookActivity.this));
                textBgColourList.setAdapter(colorAdapter);


                //Setting the list of Shadow for Text
                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(ScrapBookActivity.this, 0, false);
                textShadowColourList.setLayoutManager(linearLayoutManager3);
                ShadowColourAdapter textColourAdapter = new ShadowColourAdapter(ScrapBookActivity.this, textShadowColours, new ScrapShadowListener(ScrapBookActivity.this));
                textShadowColourList.setAdapter(textColourAdapter);

                // Hiding the cursor keeps the caret out of the preview that is later drawn into
                // the sticker bitmap.
                textInput.setCursorVisible(false);
                // Each tab shows its panel and hides the other two, so after any tab tap exactly
                // one panel is visible.
                fontLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        fontVisibleLayout.setVisibility(View.VISIBLE);
                        colourVisibleLayout.setVisibility(View.GONE);
                        shadowVisibleLayout.setVisibility(View.GONE);
                    }
                });
                colourLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        fontVisibleLayout.setVisibility(View.GONE);
                        colourVisibleLayout.setVisibility(View.VISIBLE);
                        shadowVisibleLayout.setVisibility(View.GONE);
                    }
                });
                shadowLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        fontVisibleLayout.setVisibility(View.GONE);
                        colourVisibleLayout.setVisibility(View.GONE);
                        shadowVisibleLayout.setVisibility(View.VISIBLE);
                    }
                });
                
                
                
                // Closing discards the typed text and adds nothing to the canvas.
                closeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        textDialog.dismiss();
                    }
                });

                doneButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Only empty input is rejected: "  " has length 2 and passes, so a sticker
                        // of blank text is still made.
                        if (textInput.getText().toString().length() == 0) {
                            Toast.makeText(ScrapBookActivity.this, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        textDialog.dismiss();

                        // The preview view, which holds the styled text, is what gets drawn into
                        // the sticker bitmap.
                        View viewToBitmap = screenshotLayout;

                       

                        
                        
                        // Hides the keyboard; when nothing has focus, a throwaway view stands in
                        // so the call has a view to take a window token from.
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View currentFocus = getCurrentFocus();
                        if (currentFocus == null) {
                            currentFocus = new View(ScrapBookActivity.this);
                        }
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                        // The bitmap takes the preview's current size; a zero width or height
                        // makes createBitmap throw.
                        Bitmap createBitmap = Bitmap.createBitmap(viewToBitmap.getWidth(), viewToBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        viewToBitmap.draw(new Canvas(createBitmap));
                        screenshotBitmap = createBitmap;
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), screenshotBitmap);
                        // The intent extra "number" defaults to 0 when absent, so text is added
                        // unless the caller passed a non-zero value.
                        if (getIntent().getIntExtra("number", 0) == 0) {
                            stickerView.addSticker(new DrawableSticker(bitmapDrawable), 1);
                        }
                        // Three control icons for the selected sticker, each a DelegatingSticker
                        // with its own drawable, position argument and listener class.
                        DelegatingSticker closeIconSticker = new DelegatingSticker(ContextCompat.getDrawable(ScrapBookActivity.this, R.drawable.sticker_ic_close), 0);
                        closeIconSticker.listener = new StickerRemover();
                        DelegatingSticker zoomIconSticker = new DelegatingSticker(getDrawable(R.drawable.sticker_ic_zoom), 3);
                        zoomIconSticker.listener = new ZoomRotateHandler();
                        DelegatingSticker flipIconSticker = new DelegatingSticker(getDrawable(R.drawable.sticker_ic_flip), 1);
                        flipIconSticker.listener = new FlipStickerHandler();
                        // Replaces the icon set on every successful done, so the list always holds
                        // these three.
                        stickerView.setIcons(Arrays.asList(new DelegatingSticker[]{closeIconSticker, zoomIconSticker, flipIconSticker}));
                        stickerView.setBackgroundColor(Color.TRANSPARENT);
                        // Unlocks the canvas, which the save path locks, so stickers can be moved
                        // again after text is added.
                        stickerView.locked = false;
                        stickerView.invalidate();
                        stickerView.constrained = true;
                        stickerView.postInvalidate();
                        // Sticker events on the canvas are reported to ScrapStickerListener from
                        // this point on.
                        stickerView.operationListener = new ScrapStickerListener(ScrapBookActivity.this);
                    }
                });

            }


        });



    }

    /**
     * With no network, shows a non-cancelable dialog whose only button calls this method again, so
     * the user cannot continue offline until a check succeeds. Each retry while still offline
     * builds and shows a new dialog; with a network it asks AdManager for a banner with a null
     * dialog argument.
     */
    @SuppressLint({"NewApi"})
    public void checkInternetConnection() {
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(this, null,false);
        } else {
            AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
            alertdialog.setMessage("Please check your internet connection!");
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    checkInternetConnection();
                }
            };
            alertdialog.setPositiveButton("Retry", onClickListener);
            alertdialog.setCancelable(false);
            alertdialog.show();
        }
    }

    /**
     * Replaces the default back handling: the activity is not closed here, only the exit dialog is
     * shown and a native ad is requested for it. A new dialog is created on every press and stored
     * in exitDialog.
     */
    @Override
    public void onBackPressed() {
        this.exitDialog = new Dialog(this);
        this.exitDialog.setContentView(R.layout.exit_dialog_layout);
        this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.exitDialog.setCancelable(true);
        this.exitDialog.setCanceledOnTouchOutside(true);
        this.exitDialog.getWindow().setLayout(-1, -2);
        this.exitDialog.show();
        AdManager.loadNativeByPriority(this,exitDialog);

        // The three views come from exit_dialog_layout; appBanner shows the remote image, Exit
        // leaves and tryNow opens a link.
        final ImageView banner = this.exitDialog.findViewById(R.id.appBanner);
        TextView exit = this.exitDialog.findViewById(R.id.Exit);
        TextView cancel = this.exitDialog.findViewById(R.id.tryNow);

        // Glide shows the photoeditor drawable until AdManager.exitDialogImageUrl loads.
        Glide.with(this).load(AdManager.exitDialogImageUrl).placeholder(R.drawable.photoeditor).into(banner);

        // The "tryNow" view closes the dialog and opens the link in AdManager.exitDialogLinkUrl with
        // an ACTION_VIEW intent.
        cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View v) {
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), 500);
                exitDialog.dismiss();
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.exitDialogLinkUrl)));
            }
        });

        // Leaving waits for the interstitial callback; only then is the dialog dismissed and the
        // activity finished.
        exit.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View v) {
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), 500);
                AdManager.showInterstitialByPriority(ScrapBookActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {

                        exitDialog.dismiss();
                        finish();
                    }
                });
            }
        });
    }


    /**
     * Fills bgImageItemList with the pictures of the category named by initialBgFolder; callers
     * must have opened the background image sheet first, which sets both. Returns without change
     * when the Background folder does not exist or is empty.
     */
    public void loadBackgroundImages() {
        File file = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, "Background/");
        if (file2.exists()) {
            File[] listFiles = file2.listFiles();
            if (listFiles.length > 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    listFiles[i].getAbsolutePath();
                    // The folder name comes from initialBgFolder, not from listFiles, so the
                    // listing above only decides whether to continue.
                    currentBgFolder = initialBgFolder;
                    currentBgFolderPath = file2 + "/" + currentBgFolder + "/" + currentBgFolder;
                    File file3 = new File(currentBgFolderPath);
                    final File[] itemFiles = file3.listFiles();
                    // Sorting in place keeps the row order and the index given to the callback in
                    // agreement.
                    Collections.sort(Arrays.asList(itemFiles));
                    if (itemFiles.length > 0) {
                        for (int i2 = 0; i2 < itemFiles.length; i2++) {
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 0);
                            bgImageItemList.setLayoutManager(staggeredGridLayoutManager);
                            // On a tap, the picture named by the callback's file argument replaces
                            // the single background view.
                            PackItemAdapter stickerCategoryAdapter = new PackItemAdapter(this, itemFiles, new FileOpenCallback() {
                                @Override
                                public void open(File file, int i2) {

                                    itemFiles[i2].getAbsolutePath();

                                        // Hides the plain background view and shows all
                                        // sixty-three thumbnail views, so after the first pick the
                                        // thumbnails are what lies behind the stickers.
                                        backgroundImage.setVisibility(View.GONE);
                                        backgroundThumb2.setVisibility(View.VISIBLE);
                                        backgroundThumb3.setVisibility(View.VISIBLE);
                                        backgroundThumb4.setVisibility(View.VISIBLE);
                                        backgroundThumb5.setVisibility(View.VISIBLE);
                                        backgroundThumb6.setVisibility(View.VISIBLE);
                                        backgroundThumb7.setVisibility(View.VISIBLE);
                                        backgroundThumb8.setVisibility(View.VISIBLE);
                                        backgroundThumb9.setVisibility(View.VISIBLE);
                                        backgroundThumb10.setVisibility(View.VISIBLE);
                                        backgroundThumb11.setVisibility(View.VISIBLE);
                                        backgroundThumb12.setVisibility(View.VISIBLE);
                                        backgroundThumb13.setVisibility(View.VISIBLE);
                                        backgroundThumb14.setVisibility(View.VISIBLE);
                                        backgroundThumb15.setVisibility(View.VISIBLE);
                                        backgroundThumb16.setVisibility(View.VISIBLE);
                                        backgroundThumb17.setVisibility(View.VISIBLE);
                                        backgroundThumb18.setVisibility(View.VISIBLE);
                                        backgroundThumb19.setVisibility(View.VISIBLE);
                                        backgroundThumb20.setVisibility(View.VISIBLE);
                                        backgroundThumb21.setVisibility(View.VISIBLE);
                                        backgroundThumb22.setVisibility(View.VISIBLE);
                                        backgroundThumb23.setVisibility(View.VISIBLE);
                                        backgroundThumb24.setVisibility(View.VISIBLE);
                                        backgroundThumb25.setVisibility(View.VISIBLE);
                                        backgroundThumb26.setVisibility(View.VISIBLE);
                                        backgroundThumb27.setVisibility(View.VISIBLE);
                                        backgroundThumb28.setVisibility(View.VISIBLE);
                                        backgroundThumb29.setVisibility(View.VISIBLE);
                                        backgroundThumb30.setVisibility(View.VISIBLE);
                                        backgroundThumb31.setVisibility(View.VISIBLE);
                                        backgroundThumb32.setVisibility(View.VISIBLE);
                                        backgroundThumb33.setVisibility(View.VISIBLE);
                                        backgroundThumb34.setVisibility(View.VISIBLE);
                                        backgroundThumb35.setVisibility(View.VISIBLE);
                                        backgroundThumb36.setVisibility(View.VISIBLE);
                                        backgroundThumb37.setVisibility(View.VISIBLE);
                                        backgroundThumb38.setVisibility(View.VISIBLE);
                                        backgroundThumb39.setVisibility(View.VISIBLE);
                                        backgroundThumb40.setVisibility(View.VISIBLE);
                                        backgroundThumb41.setVisibility(View.VISIBLE);
                                        backgroundThumb42.setVisibility(View.VISIBLE);
                                        backgroundThumb43.setVisibility(View.VISIBLE);
                                        backgroundThumb44.setVisibility(View.VISIBLE);
                                        backgroundThumb45.setVisibility(View.VISIBLE);
                                        backgroundThumb46.setVisibility(View.VISIBLE);
                                        backgroundThumb47.setVisibility(View.VISIBLE);
                                        backgroundThumb48.setVisibility(View.VISIBLE);
                                        backgroundThumb49.setVisibility(View.VISIBLE);
                                        backgroundThumb50.setVisibility(View.VISIBLE);
                                        backgroundThumb51.setVisibility(View.VISIBLE);
                                        backgroundThumb52.setVisibility(View.VISIBLE);
                                        backgroundThumb53.setVisibility(View.VISIBLE);
                                        backgroundThumb54.setVisibility(View.VISIBLE);
                                        backgroundThumb55.setVisibility(View.VISIBLE);
                                        backgroundThumb56.setVisibility(View.VISIBLE);
                                        backgroundThumb57.setVisibility(View.VISIBLE);
                                        backgroundThumb58.setVisibility(View.VISIBLE);
                                        backgroundThumb59.setVisibility(View.VISIBLE);
                                        backgroundThumb60.setVisibility(View.VISIBLE);
                                        backgroundThumb61.setVisibility(View.VISIBLE);
                                        backgroundThumb62.setVisibility(View.VISIBLE);
                                        backgroundThumb63.setVisibility(View.VISIBLE);
                                        backgroundThumb64.setVisibility(View.VISIBLE);

                                        // Each of the sixty-three views loads the same file as a
                                        // bitmap; Glide works asynchronously, so the views fill in
                                        // after this method returns.
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb2);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb3);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb4);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb5);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb6);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb7);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb8);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb9);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb10);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb11);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb12);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb13);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb14);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb15);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb16);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb17);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb18);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb19);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb20);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb21);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb22);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb23);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb24);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb25);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb26);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb27);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb28);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb29);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb30);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb31);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb32);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb33);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb34);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb35);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb36);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb37);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb38);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb39);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb40);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb41);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb42);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb43);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb44);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb45);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb46);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb47);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb48);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb49);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb50);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb51);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb52);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb53);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb54);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb55);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb56);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb57);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb58);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb59);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb60);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb61);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb62);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb63);
                                        Glide.with(ScrapBookActivity.this).asBitmap().load(file).into(backgroundThumb64);
                                    }
                            });
                            // The row ends up bound to an adapter over the sorted files of the
                            // chosen category.
                            bgImageItemList.setAdapter(stickerCategoryAdapter);
                        }
                    }
                }
            }
        }
    }

}
