/*
 * Composes an image from a background, an animated cover, stickers and rendered text, then saves
 * the composed container as a picture on the device. The background, cover and sticker buttons
 * each open a bottom sheet that lists category folders under an "InstaCoverHide" directory in the
 * app's private files. Picking a category lists the files of a nested folder with the same name,
 * and a listener that receives this activity and the sorted file array handles the item pick. The
 * text button opens a dialog whose layout is drawn into a bitmap and added to the sticker view as
 * a drawable sticker. Saving runs inside an interstitial callback. It marks the sticker view
 * locked, captures the container with captureView, writes it through MediaStore on Android 10 and
 * later or to a public file on older releases, and then starts a media scan.
 */
package com.example.instatag.CoverPhoto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.bumptech.glide.Glide;
import com.example.instatag.Shop.ShopBackgroundActivity;
import com.example.instatag.Shop.ShopCoverActivity;
import com.example.instatag.Shop.ShopStickerActivity;
import com.example.instatag.Sticker.StickerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;
import shared.view.App;

import app.adapter.PackItemAdapter;
import app.adapter.BackgroundTempAdapter;
import app.adapter.ColorAdapter;
import app.adapter.FontColourAdapter;
import app.adapter.ShadowColourAdapter;
import app.adapter.CoverCategoryAdapter;
import app.adapter.FontAdapter;
import app.adapter.StickerAdapter;
import app.cover.listener.ShareScanListener;
import app.cover.listener.ImageLoadListener;
import app.cover.listener.AnimatedImageLoadListener;
import app.util.ViewEnableRunnable;
import app.util.AdManager;
import app.cover.listener.FontPickListener;
import app.cover.listener.TextColorListener;
import app.cover.listener.TextBackgroundListener;
import app.cover.listener.ShadowListener;
import app.cover.listener.StickerEventListener;
import app.cover.listener.FileShareScanListener;
import app.cover.listener.FileDrawableListener;
import app.sticker.DelegatingSticker;
import app.sticker.StickerRemover;
import app.sticker.DrawableSticker;
import app.sticker.FlipStickerHandler;
import app.sticker.ZoomRotateHandler;
import app.callback.FileLoadCallback;
import app.callback.CoverCategoryCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds every view and every selection as a public field, and the listener objects built here
 * receive the activity itself. Each sheet or dialog opening rebinds the related fields to the
 * views of the newly created window.
 */
public class CoverEditActivity extends AppCompatActivity {

    /**
     * Created again on every back press, so the field always refers to the most recently shown
     * exit dialog.
     */
    public Dialog exitDialog;
    public ImageView backButton, backgroundImage, coverImage, shopButton;
    /**
     * A single field serves the background, cover and sticker sheets. Each opening replaces it, so
     * a shop click dismisses whichever sheet was created last.
     */
    public BottomSheetDialog bottomDialog;
    public LinearLayout coverLayout, stickerButtonLayout, backgroundLayout, textButtonLayout;
    public StickerView stickerView;
    /**
     * The backgroundName, coverName and stickerName fields start empty. Each one becomes the
     * folder name of the last category picked in its sheet and is then copied into the matching
     * selected...Name field.
     */
    public String backgroundName = "";
    public String coverName = "";
    public String stickerName = "";
    public RecyclerView backgroundCategoryList, backgroundItemList, coverCategoryList, coverItemList, stickerCategoryList, stickerItemList, textColourList, textBackgroundColourList, textShadowColourList;
    /**
     * The selected...Path values have the form <root>/<Kind>/<name>/<name>. savedImagePath holds
     * the last save target: a content URI string on Android 10 and later, an absolute file path
     * before that.
     */
    public String selectedBackgroundName, selectedBackgroundPath, savedImagePath, selectedCoverName, selectedCoverPath, selectedStickerName, selectedStickerPath;
    public RelativeLayout screenshotContainer;
    public TextView saveButton;
    /**
     * Filled from resource arrays in onCreate, before any text dialog exists, because the palette
     * adapters in that dialog are built from these arrays.
     */
    public int[] textColours, textBackgroundColours, textShadowColours;
    public ImageView closeButton, doneButton, fontIcon, colourIcon, shadowIcon;
    public EditText textInput;
    public GridView fontGrid;
    /**
     * Asset file names from the "Fonts" folder, rewritten in place into paths under that folder
     * each time the text dialog opens.
     */
    public String[] fontNames;
    public LinearLayout fontVisibleLayout, colourVisibleLayout, shadowVisibleLayout, fontTabLayout, colourTabLayout, shadowTabLayout, screenshotLayout;
    public int shadowOpacity;
    public SeekBar shadowSeekBar, shadowColourSeekBar;
    /**
     * Null until the first Done in the text dialog, then replaced by each new text rendering.
     */
    public Bitmap textBitmap = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. Requesting one after the
        // content is set makes the platform throw.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_cover_edit);

        backButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.btn_save);
        screenshotContainer = findViewById(R.id.screenShot);
        backgroundImage = findViewById(R.id.backgroundImg);
        coverImage = findViewById(R.id.coverImag);
        stickerView = findViewById(R.id.stickerView);
        backgroundLayout = findViewById(R.id.linerbackground);
        coverLayout = findViewById(R.id.linerCover);
        stickerButtonLayout = findViewById(R.id.linerStricker);
        textButtonLayout = findViewById(R.id.linerText);

        ImageView banner = findViewById(R.id.banner);
        // Glide loads the banner from the URL in AdManager's static field asynchronously, so the
        // view can stay empty until the download finishes.
        Glide.with(CoverEditActivity.this).load(AdManager.bannerImageUrl).into(banner);
        banner.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.bannerLinkUrl));
            // The view intent is limited to the Chrome package, so no chooser is shown.
            // Without Chrome the link opens in another browser.
            intent.setPackage("com.android.chrome");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Clearing the package lets the system resolve any activity that handles the view
                // action for the same link.
                startActivity(intent.setPackage(null));
            }
        });

        // Runs before the rest of the setup. When offline, it shows a retry dialog, but the
        // listeners below are still installed.
        this.checkInternetAndLoad();

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.circle_anim);
        // The animation is attached to the cover view now, before any cover has been picked.
        coverImage.startAnimation(animation);

        textColours = getResources().getIntArray(R.array.textcolour);
        textBackgroundColours = getResources().getIntArray(R.array.textbgcolour);
        textShadowColours = getResources().getIntArray(R.array.textshadowcolourarray);

        // The back arrow and the system back key both go through onBackPressed, so they show the
        // same exit dialog.
        backButton.setOnClickListener(v -> onBackPressed());

        saveButton.setOnClickListener(v -> {
            // Called with the clicked view and a 500 ms value. The three sheet buttons and the
            // exit dialog buttons make the same call.
            App.safeClick(v, false, v, 500L);
            // The whole save runs inside the callback handed to AdManager. When that callback
            // runs, and whether it runs, depends on AdManager.
            AdManager.showInterstitialByPriority(CoverEditActivity.this, () -> {
                // Sets the sticker view's locked flag and requests a redraw before the capture.
                // Both IOException branches below clear the flag again.
                stickerView.locked = true;
                stickerView.invalidate();

                // Android 10 and later insert a MediaStore row with a relative path. Older
                // releases write straight into the public Pictures directory.
                if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
                    // MediaScannerConnection.scanFile takes an array of paths, so the single saved
                    // location goes in a one-element array.
                    String[] strings = new String[1];

                    Bitmap bitmap = captureView(screenshotContainer);
                    ContentResolver resolver = getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    // Builds a display name such as "/Photo_123456.jpg" from the current time in
                    // milliseconds.
                    StringBuilder nameBuilder = new StringBuilder().append("/Photo_");
                    nameBuilder.append(System.currentTimeMillis());
                    nameBuilder.append(".jpg");
                    // These are the MediaStore column keys for display name, MIME type and
                    // relative path, given as raw strings.
                    contentValues.put("_display_name", nameBuilder.toString());
                    contentValues.put("mime_type", "image/jpeg");
                    // Places the picture in an "InstaPlus" folder under the shared Pictures
                    // directory.
                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/InstaPlus");

                    // Returns the content URI of the new row. A null result makes requireNonNull
                    // below throw a NullPointerException, which the IOException handler does not
                    // catch.
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                    try {
                        FileOutputStream outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(imageUri));
                        // Encodes as JPEG at quality 100, which matches the MIME type stored in
                        // the row.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        Objects.requireNonNull(outputStream);
                        // Closing the stream completes the write into the MediaStore entry.
                        outputStream.close();

                    } catch (IOException e) {
                        // On a write failure, the method clears the lock and returns early.
                        // savedImagePath and the media scan are then skipped.
                        e.printStackTrace();
                        stickerView.locked = false;
                        return;
                    }
                    // The URI string is stored in savedImagePath and also passed to scanFile, and
                    // the scan callback goes to ShareScanListener.
                    strings[0] = savedImagePath = String.valueOf(imageUri);
                    MediaScannerConnection.scanFile(getApplicationContext(), strings, null, new ShareScanListener(CoverEditActivity.this));
                } else {
                    String[] strings2 = new String[1];

                    Bitmap bitmap2 = captureView(screenshotContainer);
                    // File treats "/InstaPlus" as a child name here, so the directory resolves to
                    // Pictures/InstaPlus in shared storage.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/InstaPlus");

                    if (!file.exists()) {
                        // The result of mkdirs is not checked. If the directory is missing, the
                        // FileOutputStream below throws FileNotFoundException, which is an
                        // IOException and is handled by the catch.
                        file.mkdirs();
                    }
                    StringBuilder pathBuilder = new StringBuilder().append(file.getAbsolutePath()).append("/Photo_");
                    pathBuilder.append(System.currentTimeMillis());
                    pathBuilder.append(".jpg");
                    // Gives a path such as <Pictures>/InstaPlus/Photo_123456.jpg.
                    savedImagePath = pathBuilder.toString();

                    try {
                        FileOutputStream outputStream2 = new FileOutputStream(savedImagePath);
                        // Encodes as PNG. Bitmap.compress ignores the quality value for this
                        // lossless format.
                        bitmap2.compress(Bitmap.CompressFormat.PNG, 100, outputStream2);
                        outputStream2.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        stickerView.locked = false;
                        return;
                    }
                    strings2[0] = savedImagePath;
                    // On this branch the scan path is a plain file path, and its callback goes to
                    // FileShareScanListener rather than ShareScanListener.
                    MediaScannerConnection.scanFile(getApplicationContext(), strings2, null, new FileShareScanListener(CoverEditActivity.this));
                }
            });
        });

        // Opens the background sheet. Its categories are the entries of InstaCoverHide/Background,
        // and each category's items are the files of <category>/<category>.
        backgroundLayout.setOnClickListener(view -> {
            App.safeClick(view, false, view, 500L);
            bottomDialog = new BottomSheetDialog(CoverEditActivity.this, 0);
            bottomDialog.setContentView(R.layout.bottom_item_layout);
            // Calling setCanceledOnTouchOutside(true) after setCancelable(false) turns cancelable
            // back on in the platform Dialog. A touch outside the sheet or the back key therefore
            // still closes it.
            bottomDialog.setCancelable(false);
            bottomDialog.setCanceledOnTouchOutside(true);
            bottomDialog.show();

            // All three sheets inflate the same layout, so they look up the same view ids and
            // store the results in different fields.
            backgroundCategoryList = bottomDialog.findViewById(R.id.stricker_Category);
            backgroundItemList = bottomDialog.findViewById(R.id.strickerItemRycl);
            shopButton = bottomDialog.findViewById(R.id.ivShop);

            // The shop activity starts only from the interstitial callback, which then dismisses
            // the sheet held in bottomDialog.
            shopButton.setOnClickListener(v -> AdManager.showInterstitialByPriority(CoverEditActivity.this, () -> {
                startActivity(new Intent(CoverEditActivity.this, ShopBackgroundActivity.class));
                bottomDialog.dismiss();
            }));

            // Puts a banner into this sheet. The same method is called with a null dialog when the
            // activity starts.
            AdManager.loadBannerByPriority(CoverEditActivity.this, bottomDialog, false);

            // The root folder lives in the app's private files directory. It and its "Background"
            // child are created on first use, so a fresh install shows an empty category list.
            File file = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
            if (!file.exists()) {
                file.mkdirs();
            }

            File file2 = new File(file, "Background/");
            if (!file2.exists()) {
                file2.mkdirs();
            }
            if (file2.exists()) {
                // Each entry is treated as a category folder. If the folder is empty, no layout
                // manager or adapter is set, and the category list stays blank.
                File[] listFiles = file2.listFiles();
                if (listFiles.length > 0) {
                    int i = 0;
                    while (i < listFiles.length) {
                        listFiles[i].getAbsolutePath();

                        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, 0);

                        backgroundCategoryList.setLayoutManager(manager);

                        // The adapter receives the whole category array. Its callback gets the
                        // picked file and its position, and the position indexes back into
                        // listFiles.
                        BackgroundTempAdapter backgroundTempAdapter = new BackgroundTempAdapter(CoverEditActivity.this, listFiles, // file list
                                (categoryFile, position) -> {
                                    // Takes the folder name after the last slash. For example,
                                    // ".../Background/Nature" gives lastIndexOf('/') + 1 pointing
                                    // at "N", so the result is "Nature".
                                    String backgroundFolderPath = listFiles[position].getAbsolutePath();
                                    String backgroundFolderName = backgroundFolderPath.substring(backgroundFolderPath.lastIndexOf('/') + 1, backgroundFolderPath.length());

                                    backgroundName = backgroundFolderName;
                                    File file1 = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                                    if (!file1.exists()) {
                                        file1.mkdirs();
                                    }
                                    File backgroundDir = new File(file1, "Background/");
                                    // Only the existence of Background is checked here. The folder
                                    // was created when the sheet opened, so it is normally
                                    // present.
                                    if (backgroundDir.exists()) {
                                        File[] dirFiles = backgroundDir.listFiles();
                                        if (dirFiles.length > 0) {
                                            for (int i1 = 0; i1 < dirFiles.length; i1++) {
                                                dirFiles[i1].getAbsolutePath();
                                                selectedBackgroundName = backgroundName;
                                                StringBuilder path = new StringBuilder();
                                                String str = "/";
                                                path.append(backgroundDir);
                                                path.append(str);
                                                path.append(selectedBackgroundName);
                                                path.append("/");
                                                path.append(selectedBackgroundName);
                                                // With the name "Nature" this gives
                                                // <files>/InstaCoverHide/Background/Nature/Nature.
                                                // File drops the trailing slash of "Background/", so
                                                // exactly one separator is added.
                                                selectedBackgroundPath = path.toString();
                                                // Only the files in this nested folder become items.
                                                // Other entries of the category folder are not
                                                // listed.
                                                File[] backgroundFiles = new File(selectedBackgroundPath).listFiles();
                                                // Arrays.asList wraps the array without copying it,
                                                // so sorting the list sorts backgroundFiles itself
                                                // by File's natural path-name order.
                                                Collections.sort(Arrays.asList(backgroundFiles));
                                                if (backgroundFiles.length > 0) {
                                                    for (int i2 = 0; i2 < backgroundFiles.length; i2++) {
                                                        StaggeredGridLayoutManager backgroundItemManager = new StaggeredGridLayoutManager(1, 0);
                                                        backgroundItemList.setLayoutManager(backgroundItemManager);
                                                        // The adapter and ImageLoadListener share the same
                                                        // sorted array, so an item position means the same
                                                        // file in both.
                                                        PackItemAdapter backgroundItemAdapter = new PackItemAdapter(CoverEditActivity.this, backgroundFiles, // file list
                                                                new ImageLoadListener(CoverEditActivity.this, backgroundFiles));
                                                        backgroundItemList.setAdapter(backgroundItemAdapter);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                        backgroundCategoryList.setAdapter(backgroundTempAdapter);
                        i++;
                    }
                }
            }
        });

        // Follows the same flow as the background sheet but reads InstaCoverHide/Cover. Its items
        // go to an AnimatedImageLoadListener.
        coverLayout.setOnClickListener(view -> {
            App.safeClick(view, false, view, 500L);
            bottomDialog = new BottomSheetDialog(CoverEditActivity.this, 0);
            bottomDialog.setContentView(R.layout.bottom_item_layout);
            bottomDialog.setCancelable(false);
            bottomDialog.setCanceledOnTouchOutside(true);
            bottomDialog.show();

            coverCategoryList = bottomDialog.findViewById(R.id.stricker_Category);
            coverItemList = bottomDialog.findViewById(R.id.strickerItemRycl);
            shopButton = bottomDialog.findViewById(R.id.ivShop);

            shopButton.setOnClickListener(v -> AdManager.showInterstitialByPriority(CoverEditActivity.this, () -> {
                startActivity(new Intent(CoverEditActivity.this, ShopCoverActivity.class));
                bottomDialog.dismiss();
            }));

            AdManager.loadBannerByPriority(CoverEditActivity.this, bottomDialog, false);

            File file = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
            if (!file.exists()) {
                file.mkdirs();
            }

            File file2 = new File(file, "Cover/");
            if (!file2.exists()) {
                file2.mkdirs();
            }
            if (file2.exists()) {
                File[] listFiles = file2.listFiles();
                if (listFiles.length > 0) {
                    int i = 0;
                    while (i < listFiles.length) {
                        listFiles[i].getAbsolutePath();

                        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, 0);
                        coverCategoryList.setLayoutManager(manager);
                        // The cover category adapter also receives the full array, and its
                        // callback maps the picked position back into listFiles.
                        CoverCategoryAdapter stickerCategoryAdapter = new CoverCategoryAdapter(CoverEditActivity.this, listFiles, new CoverCategoryCallback() {
                            @Override
                            public void onCoverCategoryPicked(File file, int i2) {
                                String coverFolderPath = listFiles[i2].getAbsolutePath();
                                // Takes the category name the same way: ".../Cover/Frames" becomes
                                // "Frames" and then the item folder
                                // <files>/InstaCoverHide/Cover/Frames/Frames.
                                String coverFolderName = coverFolderPath.substring(coverFolderPath.lastIndexOf('/') + 1, coverFolderPath.length());

                                coverName = coverFolderName;
                                File file1 = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                                if (!file1.exists()) {
                                    file1.mkdirs();
                                }
                                File backgroundFolder = new File(file1, "Cover/");
                                if (backgroundFolder.exists()) {
                                    File[] dirFiles = backgroundFolder.listFiles();
                                    if (dirFiles.length > 0) {
                                        for (int i1 = 0; i1 < dirFiles.length; i1++) {
                                            dirFiles[i1].getAbsolutePath();
                                            selectedCoverName = coverName;
                                            StringBuilder path = new StringBuilder();
                                            String str = "/";
                                            path.append(backgroundFolder);
                                            path.append(str);
                                            path.append(selectedCoverName);
                                            path.append("/");
                                            path.append(selectedCoverName);
                                            selectedCoverPath = path.toString();
                                            File[] backgroundFiles = new File(selectedCoverPath).listFiles();
                                            // Sorts the cover files in place through the list view
                                            // over the array, so the item order matches the order
                                            // seen by the listener.
                                            Collections.sort(Arrays.asList(backgroundFiles));
                                            if (backgroundFiles.length > 0) {
                                                for (int i3 = 0; i3 < backgroundFiles.length; i3++) {
                                                    StaggeredGridLayoutManager backgroundItemManager = new StaggeredGridLayoutManager(1, 0);
                                                    coverItemList.setLayoutManager(backgroundItemManager);
                                                    // Cover items are handled by
                                                    // AnimatedImageLoadListener, which receives the
                                                    // activity and the same sorted array as the adapter.
                                                    PackItemAdapter backgroundItemAdapter = new PackItemAdapter(CoverEditActivity.this, backgroundFiles, // file list
                                                            new AnimatedImageLoadListener(CoverEditActivity.this, backgroundFiles));
                                                    coverItemList.setAdapter(backgroundItemAdapter);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                        coverCategoryList.setAdapter(stickerCategoryAdapter);
                        i++;
                    }
                }
            }
        });

        // Follows the same flow as the background sheet but reads InstaCoverHide/Stickers and uses
        // the shop screen for stickers.
        stickerButtonLayout.setOnClickListener(view -> {
            App.safeClick(view, false, view, 500L);
            bottomDialog = new BottomSheetDialog(CoverEditActivity.this, 0);
            bottomDialog.setContentView(R.layout.bottom_item_layout);
            bottomDialog.setCancelable(false);
            bottomDialog.setCanceledOnTouchOutside(true);
            bottomDialog.show();

            stickerCategoryList = bottomDialog.findViewById(R.id.stricker_Category);
            stickerItemList = bottomDialog.findViewById(R.id.strickerItemRycl);
            shopButton = bottomDialog.findViewById(R.id.ivShop);

            shopButton.setOnClickListener(v -> AdManager.showInterstitialByPriority(CoverEditActivity.this, () -> {
                startActivity(new Intent(CoverEditActivity.this, ShopStickerActivity.class));
                bottomDialog.dismiss();
            }));

            AdManager.loadBannerByPriority(CoverEditActivity.this, bottomDialog, false);

            File file = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
            if (!file.exists()) {
                file.mkdirs();
            }

            File file2 = new File(file, "Stickers/");
            if (!file2.exists()) {
                file2.mkdirs();
            }
            if (file2.exists()) {
                File[] listFiles = file2.listFiles();
                if (listFiles.length > 0) {
                    int i = 0;
                    while (i < listFiles.length) {
                        listFiles[i].getAbsolutePath();

                        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, 0);
                        stickerCategoryList.setLayoutManager(manager);

                        StickerAdapter stickerAdapter = new StickerAdapter(CoverEditActivity.this, listFiles, // file list
                                new FileLoadCallback() {
                                    @Override
                                    public void load(File file, int i2) {
                                        String stickerFolderPath = listFiles[i2].getAbsolutePath();
                                        // Takes the sticker category name after the last slash.
                                        // For example, ".../Stickers/Emoji" gives "Emoji", and the
                                        // items come from Stickers/Emoji/Emoji.
                                        String stickerFolderName = stickerFolderPath.substring(stickerFolderPath.lastIndexOf('/') + 1, stickerFolderPath.length());

                                        stickerName = stickerFolderName;
                                        File file1 = new File(getFilesDir().getAbsolutePath() + "/InstaCoverHide");
                                        if (!file1.exists()) {
                                            file1.mkdirs();
                                        }
                                        File strickerFolder = new File(file1, "Stickers/");
                                        if (strickerFolder.exists()) {
                                            File[] dirFiles = strickerFolder.listFiles();
                                            if (dirFiles.length > 0) {
                                                for (int i1 = 0; i1 < dirFiles.length; i1++) {
                                                    dirFiles[i1].getAbsolutePath();
                                                    selectedStickerName = stickerName;
                                                    StringBuilder path = new StringBuilder();
                                                    String str = "/";
                                                    path.append(strickerFolder);
                                                    path.append(str);
                                                    path.append(selectedStickerName);
                                                    path.append("/");
                                                    path.append(selectedStickerName);
                                                    selectedStickerPath = path.toString();
                                                    File[] backgroundFiles = new File(selectedStickerPath).listFiles();
                                                    // Sorts in place through Arrays.asList, so the
                                                    // adapter and FileDrawableListener see files in the
                                                    // same path-name order.
                                                    Collections.sort(Arrays.asList(backgroundFiles));
                                                    if (backgroundFiles.length > 0) {
                                                        for (int i3 = 0; i3 < backgroundFiles.length; i3++) {
                                                            StaggeredGridLayoutManager backgroundItemManager = new StaggeredGridLayoutManager(1, 0);
                                                            stickerItemList.setLayoutManager(backgroundItemManager);
                                                            // Sticker items go to FileDrawableListener, which
                                                            // receives the activity and the sorted files.
                                                            PackItemAdapter backgroundItemAdapter = new PackItemAdapter(CoverEditActivity.this, backgroundFiles,
                                                                    new FileDrawableListener(CoverEditActivity.this, backgroundFiles));
                                                            stickerItemList.setAdapter(backgroundItemAdapter);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                        stickerCategoryList.setAdapter(stickerAdapter);
                        i++;
                    }
                }
            }
        });

        textButtonLayout.setOnClickListener(view -> {
            // Disables the button at once, then posts a runnable that holds the view to run after
            // 500 ms on the view's queue.
            view.setEnabled(false);
            view.postDelayed(new ViewEnableRunnable(view), 500L);

            // A new dialog is built on each click. Since it is neither cancelable nor closed by an
            // outside touch, only the close and done buttons dismiss it.
            Dialog textDialog = new Dialog(CoverEditActivity.this);
            textDialog.setContentView(R.layout.layout_dilog_text_font);
            textDialog.setCancelable(false);
            textDialog.setCanceledOnTouchOutside(false);
            // A transparent window background lets the dialog layout's own shape and background
            // show.
            textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            textDialog.getWindow().setLayout(-1, -2);
            // The content view is set before these lookups, and each lookup rebinds a public field
            // to this dialog's view.
            textDialog.show();

            closeButton = textDialog.findViewById(R.id.close);
            doneButton = textDialog.findViewById(R.id.done);
            textInput = textDialog.findViewById(R.id.editText);
            fontGrid = textDialog.findViewById(R.id.fontRecycleView);
            fontTabLayout = textDialog.findViewById(R.id.linerFont);
            screenshotLayout = textDialog.findViewById(R.id.llScreenshoot);
            colourTabLayout = textDialog.findViewById(R.id.linerColour);
            shadowTabLayout = textDialog.findViewById(R.id.linerShadow);
            fontVisibleLayout = textDialog.findViewById(R.id.fontVisiable);
            shadowVisibleLayout = textDialog.findViewById(R.id.shadowVisiable);
            colourVisibleLayout = textDialog.findViewById(R.id.colourVisiable);
            textColourList = textDialog.findViewById(R.id.textcolourRecycleView);
            textBackgroundColourList = textDialog.findViewById(R.id.textBGcolourRecycleView);
            textShadowColourList = textDialog.findViewById(R.id.textShadowcolourRecycleView);
            shadowSeekBar = textDialog.findViewById(R.id.seekbarForShadow);
            shadowColourSeekBar = textDialog.findViewById(R.id.seekbarForShadowColour);
            fontIcon = textDialog.findViewById(R.id.ivFont);
            colourIcon = textDialog.findViewById(R.id.ivColour);
            shadowIcon = textDialog.findViewById(R.id.ivShadow);

            try {
                // Lists the asset file names relative to "Fonts". The loop turns, for example,
                // "a.ttf" into "Fonts/a.ttf", a full asset path.
                fontNames = getAssets().list("Fonts");
                if (fontNames != null) {
                    for (int i = 0; i < fontNames.length; i++) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Fonts");
                        sb.append("/");
                        sb.append(fontNames[i]);
                        fontNames[i] = sb.toString();
                    }
                    FontAdapter fontAdapter = new FontAdapter(CoverEditActivity.this, fontNames);
                    fontGrid.setAdapter(fontAdapter);
                    fontGrid.setOnItemClickListener(new FontPickListener(CoverEditActivity.this)); // font list listener
                }
            } catch (IOException e) {
                // If listing the fonts fails, the font grid has no adapter, but the colour, shadow
                // and tab setup below still runs.
                e.printStackTrace();
            }

            // Each palette list gets its own LinearLayoutManager, because RecyclerView rejects a
            // layout manager that is already attached to another list.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CoverEditActivity.this, 0, false);
            textColourList.setLayoutManager(layoutManager);
            // Each palette adapter is built from an array loaded in onCreate and gets a listener
            // that receives this activity.
            FontColourAdapter fontColourAdapter = new FontColourAdapter(CoverEditActivity.this, textColours, // text colour (font colour)
                    new TextColorListener(CoverEditActivity.this));
            textColourList.setAdapter(fontColourAdapter);

            RecyclerView.LayoutManager backgroundLayoutManager = new LinearLayoutManager(CoverEditActivity.this, 0, false);
            textBackgroundColourList.setLayoutManager(backgroundLayoutManager);
            ColorAdapter backgroundColorAdapter = new ColorAdapter(CoverEditActivity.this, textBackgroundColours, // text background colour listener
                    new TextBackgroundListener(CoverEditActivity.this));
            textBackgroundColourList.setAdapter(backgroundColorAdapter);

            RecyclerView.LayoutManager shadowLayoutManager = new LinearLayoutManager(CoverEditActivity.this, 0, false);
            textShadowColourList.setLayoutManager(shadowLayoutManager);
            ShadowColourAdapter shadowColourAdapter = new ShadowColourAdapter(CoverEditActivity.this, textShadowColours, // shadow colour
                    new ShadowListener(CoverEditActivity.this));
            textShadowColourList.setAdapter(shadowColourAdapter);

            textInput.setCursorVisible(false);

            // The font panel starts as the highlighted tab, so its icon is tinted before any tab
            // is tapped.
            fontIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gulabi)));

            // Each of the three tabs shows its own panel, hides the other two, and tints only its
            // own icon with the highlight colour.
            fontTabLayout.setOnClickListener(v -> {
                fontVisibleLayout.setVisibility(View.VISIBLE);
                colourVisibleLayout.setVisibility(View.GONE);
                shadowVisibleLayout.setVisibility(View.GONE);
                fontIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gulabi)));
                colourIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                shadowIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            });

            colourTabLayout.setOnClickListener(v -> {
                fontVisibleLayout.setVisibility(View.GONE);
                colourVisibleLayout.setVisibility(View.VISIBLE);
                shadowVisibleLayout.setVisibility(View.GONE);
                fontIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                colourIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gulabi)));
                shadowIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            });

            shadowTabLayout.setOnClickListener(v -> {
                fontVisibleLayout.setVisibility(View.GONE);
                colourVisibleLayout.setVisibility(View.GONE);
                shadowVisibleLayout.setVisibility(View.VISIBLE);
                fontIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                colourIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                shadowIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gulabi)));
            });

            // Close only dismisses the dialog. Nothing is captured, and textBitmap keeps its
            // previous value.
            closeButton.setOnClickListener(v -> textDialog.dismiss());

            // Done button of the text dialog: renders the text as a sticker
            doneButton.setOnClickListener(v -> {
                // if no text added then show toast
                if (textInput.getText().toString().length() == 0) {
                    Toast.makeText(CoverEditActivity.this, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
                } else {
                    // if text added

                    textDialog.dismiss();

                    // The capture target is the screenshot layout of this dialog, read from the
                    // field that was rebound when the dialog opened.
                    View captureTarget = screenshotLayout;

                    InputMethodManager imm = (InputMethodManager) getSystemService(CoverEditActivity.INPUT_METHOD_SERVICE);
                    View focusedView = getCurrentFocus();
                    if (focusedView == null) {
                        // When nothing has focus, a new View stands in so the hide call has a view
                        // to read a window token from.
                        focusedView = new View(CoverEditActivity.this);
                    }
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                    }

                    // The bitmap takes the layout's current width and height. If either is zero,
                    // createBitmap throws IllegalArgumentException.
                    Bitmap bitmap = Bitmap.createBitmap(captureTarget.getWidth(), captureTarget.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Drawing the view tree into the canvas gives the text image with the font,
                    // colour and shadow the dialog shows.
                    captureTarget.draw(canvas);
                    textBitmap = bitmap;

                    BitmapDrawable drawable = new BitmapDrawable(getResources(), textBitmap);

                    // Reads the "number" intent extra, which defaults to 0. Only when it is 0 or
                    // absent is the text sticker added. The icon and listener setup below runs
                    // either way.
                    int intExtra = getIntent().getIntExtra("number", 0);
                    if (intExtra == 0) {
                        stickerView.addSticker(new DrawableSticker(drawable), 1); // add sticker
                    }

                    // set up the sticker control icons
                    DelegatingSticker closeIcon = new DelegatingSticker(ContextCompat.getDrawable(CoverEditActivity.this, R.drawable.sticker_ic_close), 0);
                    closeIcon.listener = new StickerRemover();
                    DelegatingSticker zoomIcon = new DelegatingSticker(CoverEditActivity.this.getDrawable(R.drawable.sticker_ic_zoom), 3);
                    zoomIcon.listener = new ZoomRotateHandler();
                    DelegatingSticker flipIcon = new DelegatingSticker(CoverEditActivity.this.getDrawable(R.drawable.sticker_ic_flip), 1);
                    flipIcon.listener = new FlipStickerHandler();

                    List<DelegatingSticker> stickerList = Arrays.asList(closeIcon, zoomIcon, flipIcon);
                    CoverEditActivity.this.stickerView.setIcons(stickerList);
                    CoverEditActivity.this.stickerView.setBackgroundColor(0);
                    // Clears the lock that the save path sets, so stickers can be edited again
                    // after a successful save.
                    CoverEditActivity.this.stickerView.locked = false;
                    CoverEditActivity.this.stickerView.invalidate();
                    CoverEditActivity.this.stickerView.constrained = true;
                    CoverEditActivity.this.stickerView.postInvalidate();
                    // The sticker view's listener is replaced with a new StickerEventListener on
                    // every Done.
                    CoverEditActivity.this.stickerView.operationListener = new StickerEventListener(CoverEditActivity.this);
                }
            });
        });
    }

    /**
     * Lint's NewApi check is suppressed for this method.
     */
    @SuppressLint("NewApi")
    public void checkInternetAndLoad() {
        // When online, the banner is loaded with a null dialog, unlike the sheets, which pass
        // their own dialog.
        if (AppUtils.isNetworkAvailable(CoverEditActivity.this)) {
            AdManager.loadBannerByPriority(CoverEditActivity.this, null, false);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(CoverEditActivity.this);
            builder.setMessage("Please check your internet connection!");
            // The Retry button calls this method again. The prompt keeps returning until the
            // network check passes, and then the banner loads.
            DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> this.checkInternetAndLoad();

            builder.setPositiveButton("Retry", onClickListener);
            // The offline prompt cannot be cancelled, so Retry is the only way to dismiss it.
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * super is not called, so the back key never finishes the activity by itself. Only the Exit
     * button's interstitial callback calls finish.
     */
    @Override
    public void onBackPressed() {
        exitDialog = new Dialog(CoverEditActivity.this);
        exitDialog.setContentView(R.layout.exit_dialog_layout);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.getWindow().setLayout(-1, -2);
        // A new exit dialog is created and shown on each back press. It can be cancelled by back
        // or an outside touch.
        exitDialog.show();

        // Loads a native ad into the exit dialog once it is showing.
        AdManager.loadNativeByPriority(CoverEditActivity.this, exitDialog);

        ImageView appBanner = exitDialog.findViewById(R.id.appBanner);
        TextView textView = exitDialog.findViewById(R.id.Exit);
        TextView textView2 = exitDialog.findViewById(R.id.tryNow);

        // Shows a local placeholder drawable until Glide finishes loading the remote image.
        Glide.with(CoverEditActivity.this).load(AdManager.exitDialogImageUrl).placeholder(R.drawable.photoeditor).into(appBanner);

        textView2.setOnClickListener(view -> {
            App.safeClick(view, false, view, 500L);
            exitDialog.dismiss();
            // Dismisses the dialog and then starts a plain view intent for the link. Unlike the
            // banner, no package is set.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.exitDialogLinkUrl)));
        });

        textView.setOnClickListener(view -> {
            App.safeClick(view, false, view, 500L);
            // Both the dialog dismissal and finish wait for the interstitial callback.
            AdManager.showInterstitialByPriority(CoverEditActivity.this, () -> {
                exitDialog.dismiss();
                finish();
            });
        });
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of the view's current size and returns that bitmap.
     * A view with zero width or height makes createBitmap throw.
     */
    public Bitmap captureView(View v) {
        int width = v.getWidth();
        int height = v.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);

        // 1920 is the side of a square target used in the fit computation below.
        float targetWidth = 1920;

        float width2 = (float) bitmap.getWidth();
        float height2 = (float) bitmap.getHeight();
        // Picks the larger ratio so the scaled image covers the square. For example, 1080 x 1350
        // gives max(1.778, 1.422) = 1.778, so the scaled size is 1920 x 2400, left = 0 and top =
        // -240.
        float scale = Math.max(targetWidth / width2, targetWidth / height2);
        float scaledWidth = width2 * scale;
        float scaledHeight = height2 * scale;
        float left = (targetWidth - scaledWidth) / 2;
        float top = (targetWidth - scaledHeight) / 2;

        new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // The returned bitmap keeps the view's own pixel size, for example 1080 x 1350 in the case
        // above.
        return bitmap;
    }
}
