/*
 * Loads the picture whose path arrives in the intent extra "ImagePath" into a zoomable view and
 * lets the user decorate it with a ring overlay, stickers and styled text. Ring and sticker
 * choices come from category folders under the app's internal files directory. Text is typed in a
 * dialog, rendered from its preview layout into a bitmap and added to the StickerView. Save
 * captures the masked frame layout as a PNG in the shared Pictures/InstaPlus folder and hands it
 * to a media scan client. Save, the shop buttons and Exit do their real work only inside an
 * interstitial ad callback, and the ring sheet can only be opened after the apply card has been
 * tapped.
 */
package com.example.instatag.InstaProfile;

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
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.example.instatag.Shop.ShopCoverActivity;
import com.example.instatag.Shop.ShopStickerActivity;
import com.example.instatag.Sticker.StickerView;
import com.jsibbold.zoomage.ZoomageView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;

import app.adapter.ColorAdapter;
import app.adapter.FontColourAdapter;
import app.adapter.FontAdapter;
import app.adapter.StickerAdapter;
import app.adapter.PackItemAdapter;
import app.adapter.CoverCategoryAdapter;
import app.adapter.ShadowColourAdapter;
import app.callback.FileLoadCallback;
import app.callback.CoverCategoryCallback;
import app.listener.BackgroundColorListener;
import app.listener.FontItemClickListener;
import app.listener.ImageLoadCallback;
import app.listener.ScanAndShareClient;
import app.listener.ScanAndShareFileClient;
import app.listener.SelectedImageCallback;
import app.listener.ShadowSeekListener;
import app.listener.StickerListenerAdapter;
import app.listener.TextColorListener;
import app.sticker.DelegatingSticker;
import app.sticker.DrawableSticker;
import app.sticker.FlipStickerHandler;
import app.sticker.StickerRemover;
import app.sticker.ZoomRotateHandler;
import app.util.AdManager;
import app.util.ViewEnableRunnable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

/**
 * Views found in onCreate are bound once. Fields bound from a dialog are null until that dialog
 * has been opened, and they are rebound each time it opens. Several listener and callback objects
 * receive this activity, which may be why the state is kept in public fields rather than locals.
 */
public class ProfileEditActivity extends AppCompatActivity {
    public ImageView backButton;
    public TextView saveButton;
    public ZoomageView profileImage;
    public ZoomageView ringImage;
    public LinearLayout menuLayout;
    public TextView applyText;
    public TextView applyLabel;
    public CardView applyCard;
    public CardView saveCard;
    public StickerView stickerView;
    public LinearLayout profileLayout;
    public LinearLayout stickerLayout;
    public LinearLayout textLayout;
    public MaskableFrameLayout screenshotLayout;
    public ImageView ringIcon;
    public ImageView textIcon;
    public ImageView emojiIcon;
    /**
     * Stays null if the launching intent has no "ImagePath" extra; it is read only once, in
     * onCreate.
     */
    public String imagePath;
    /**
     * A fresh Dialog is stored here on each back press, so the field always holds the most recent
     * exit dialog.
     */
    public Dialog exit_dialog;

    /**
     * The ring sheet and the sticker sheet share this field. A shop callback dismisses whichever
     * sheet the field holds when the ad finishes, which is the one opened last.
     */
    public BottomSheetDialog bottomDialog;

    public RecyclerView categoryRecycler;
    public RecyclerView coverItemRecycler;
    public String selectedCoverName;
    /**
     * Starts empty and is set to a category folder's own name when a ring category is tapped.
     * selectedCoverName is then copied from it.
     */
    public String selectedCoverFolder = "";
    public String selectedCoverPath;

    public RecyclerView stickerCategoryRecycler;
    public RecyclerView stickerItemRecycler;
    public String selectedStickerName;
    /**
     * The sticker counterpart of selectedCoverFolder. It is set from the tapped sticker category's
     * folder name.
     */
    public String selectedStickerFolder =  "";
    public String selectedStickerPath;

    public ImageView shopButton;

    public ImageView closeButton;
    public ImageView doneButton;
    public EditText textEditor;
    public GridView fontGrid;
    public LinearLayout fontTab;
    public LinearLayout textPreview;
    /**
     * Null until Done is pressed with non-empty text. After that it holds the most recent rendered
     * text image.
     */
    public Bitmap textBitmap = null;

    public LinearLayout colourTab;
    public LinearLayout shadowTab;
    public RecyclerView textColourRecycler;
    public RecyclerView textBgRecycler;
    public RecyclerView textShadowRecycler;
    /**
     * Filled each time the text dialog opens, with asset paths already prefixed by "Fonts/".
     */
    public String[] fontFiles;
    public int[] textColours;
    public int[] textBgColours;
    public int[] textShadowColours;

    public LinearLayout fontPanel;
    public LinearLayout colourPanel;
    public LinearLayout shadowPanel;

    public SeekBar shadowSeekBar;
    public SeekBar shadowColourSeekBar;

    public int shadowOpacity;

    /**
     * Set only on the Android Q and later save path, from the MediaStore insert.
     */
    public Uri savedUri;
    /**
     * Holds the content URI string on Q and later, or a plain file path on older versions. The
     * matching scan client receives this value.
     */
    public String savedImageUriString;
    public FileOutputStream outputStream = null;
    public ContentResolver contentResolver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why the no-title request
        // and the fullscreen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_profile_edit);

        // Ad banner
        ImageView adBanner  = findViewById(R.id.banner);
        // The banner image and its target link are both read from AdManager's static fields when
        // the screen is created.
        Glide.with(ProfileEditActivity.this).load(AdManager.bannerImageUrl).into(adBanner);
        adBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.bannerLinkUrl));
                // Pins the view intent to one browser package. If that app is missing,
                // startActivity throws ActivityNotFoundException and the catch below resends the
                // intent with no package, so the system picks any handler.
                intent    = intent.setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(intent.setPackage(null));
                }
            }
        });


        //find all view by Id
        backButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.btn_save);
        profileImage = findViewById(R.id.zoomImag);
        ringImage = findViewById(R.id.ringImg);
        menuLayout = findViewById(R.id.menu);
        applyText = findViewById(R.id.applyTextview);
        applyLabel = findViewById(R.id.tv_applyMag);
        applyCard = findViewById(R.id.cardApply);
        saveCard = findViewById(R.id.cardSave);
        stickerView = findViewById(R.id.stickerView);
        profileLayout = findViewById(R.id.linerProfile);
        stickerLayout = findViewById(R.id.linerStricker);
        textLayout = findViewById(R.id.linerText);
        screenshotLayout = findViewById(R.id.screenShot);
        ringIcon = findViewById(R.id.icRing);
        textIcon = findViewById(R.id.icText);
        emojiIcon = findViewById(R.id.icEmoji);



        // Check the connection and load ads
        loadContentIfOnline();

        // load image from previous activity
         imagePath = getIntent().getStringExtra("ImagePath");
         Glide.with(ProfileEditActivity.this).load(imagePath).into(profileImage);

         // Starting state: the menu and the ring overlay are gone and the save card is INVISIBLE,
         // so it still keeps its layout space. The apply card reveals all three.
         menuLayout.setVisibility(View.GONE);
         saveCard.setVisibility(View.INVISIBLE);
         ringImage.setVisibility(View.GONE);

        // Each tap disables the card and posts a ViewEnableRunnable for it 500 ms later to block
        // double taps. The tap also turns applyText into the button that opens the ring sheet, and
        // every tap installs a new listener in place of the previous one.
        applyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), 500);
                saveCard.setVisibility(View.VISIBLE);
                ringImage.setVisibility(View.VISIBLE);
                menuLayout.setVisibility(View.VISIBLE);
                applyLabel.setVisibility(View.GONE);
                applyText.setText("Choose profile ring!");
                applyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    v.setEnabled(false);
                    v.postDelayed(new ViewEnableRunnable(v), 500);
                        // A new sheet is built on every tap, and the new instance replaces
                        // whatever bottomDialog held before.
                        bottomDialog = new BottomSheetDialog(ProfileEditActivity.this, 0);
                        bottomDialog.setContentView(R.layout.bottom_item_layout);
                        bottomDialog.setCancelable(false);
                        bottomDialog.setCanceledOnTouchOutside(true);
                        bottomDialog.show();

                        categoryRecycler = bottomDialog.findViewById(R.id.stricker_Category);
                        coverItemRecycler = bottomDialog.findViewById(R.id.strickerItemRycl);
                        shopButton = bottomDialog.findViewById(R.id.ivShop);

                        AdManager.loadBannerByPriority(ProfileEditActivity.this, bottomDialog, false);

                        shopButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The shop screen opens only from onAdFinished, so the sheet is
                                // dismissed after the interstitial, not when the button is
                                // pressed.
                                AdManager.showInterstitial(ProfileEditActivity.this, new AdManager.AdCallback() {
                                    @Override
                                    public void onAdFinished() {
                                        startActivity(new Intent(ProfileEditActivity.this, ShopCoverActivity.class));
                                        bottomDialog.dismiss();
                                    }
                                });
                            }
                        });
                        // Ring packs live at <filesDir>/InstaCoverHide/Cover. Each direct child of
                        // Cover is treated as one category, and missing folders are created so
                        // that listing can go ahead.
                        File Mainfile = new File(getFilesDir().getAbsolutePath()+ "/InstaCoverHide");
                        if (!Mainfile.exists())
                            Mainfile.mkdirs();

                        File dir = new File(Mainfile, "Cover/");

                        if (!dir.exists()) { // Create the folder
                            Log.e("---framelist---", "Folder does not exist...!!!");
                            dir.mkdirs();
                        }

                        if (dir.exists()) {
                            File[] files = dir.listFiles();
                            if (files.length>0)

                            {
                                for (int l = 0; l < files.length; l++)
                                {
                                    String temp_path = files[l].getAbsolutePath();

                                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);

                                    categoryRecycler.setLayoutManager(staggeredGridLayoutManager);
                                    // The callback's position indexes the outer files array
                                    // captured here, so the adapter must list categories in that
                                    // same order.
                                    CoverCategoryAdapter category_adapter = new CoverCategoryAdapter(ProfileEditActivity.this, files, new CoverCategoryCallback() {
                                        @Override
                                        public void onCoverCategoryPicked(File file, int position) {

                                            String temp_path = files[position].getAbsolutePath();
                                            // lastIndexOf(47) finds the last '/' (char code 47),
                                            // so the substring is the folder's own name. For
                                            // example, .../Cover/Hearts gives Hearts.
                                            String tappedFolderName = temp_path.substring(temp_path.lastIndexOf(47) + 1, temp_path.length());

                                            selectedCoverFolder = tappedFolderName;

                                            String path = getFilesDir().getAbsolutePath()+ "/InstaCoverHide";
                                            File Mainfile = new File(path);
                                            if (!Mainfile.exists()) {
                                                Mainfile.mkdirs();
                                            }

                                            File dir = new File(Mainfile, "Cover/");

                                            // The Cover folder is resolved and listed again inside
                                            // the callback. This listing only decides whether the
                                            // item loading below runs at all, not which folder it
                                            // reads.
                                            if (dir.exists()) {
                                                File[] files = dir.listFiles();

                                                if (files.length > 0) {


                                                    for (int l = 0; l < files.length; l++) {
                                                        String temp_path1 = files[l].getAbsolutePath();


                                                            selectedCoverName = selectedCoverFolder;
                                                            // Items are expected in a subfolder named like its
                                                            // category. For category Hearts this gives
                                                            // .../Cover/Hearts/Hearts.
                                                            selectedCoverPath = dir + "/" + selectedCoverName + "/"+ selectedCoverName;

                                            /*Sort File Blocks*/

                                                        File file1 = new File(selectedCoverPath);
                                                        File[] files1 = file1.listFiles();

                                                        // Arrays.asList writes through to files1, so the
                                                        // array itself ends up ordered. Names are compared
                                                        // as strings, so ring10.png sorts before ring2.png.
                                                        Collections.sort(Arrays.asList(files1));

                                                        if (files1.length > 0) {
                                                            for (int j = 0; j < files1.length; j++) {
                                                                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

                                                                coverItemRecycler.setLayoutManager(staggeredGridLayoutManager);
                                                                // ImageLoadCallback gets the same sorted array, so a
                                                                // tapped position resolves to the file shown at that
                                                                // spot.
                                                                PackItemAdapter category_adapter = new PackItemAdapter(ProfileEditActivity.this, files1, new ImageLoadCallback(ProfileEditActivity.this, files1));
                                                                coverItemRecycler.setAdapter(category_adapter);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    categoryRecycler.setAdapter(category_adapter);
                                }
                            }
                        }

                    }
                });
            }
        });

        // Text colour arrays from resources
        textColours = getResources().getIntArray(R.array.textcolour);
        textBgColours = getResources().getIntArray(R.array.textbgcolour);
        textShadowColours = getResources().getIntArray(R.array.textshadowcolourarray);

        /*
        BACK BUTTON
         */
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the override below, so the back arrow shows the exit dialog instead of
                // closing the editor at once.
                onBackPressed();
            }
        });

        /*
        SAVE
         */
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), 500);
                // Capturing and writing happen only after the interstitial reports it has
                // finished, so a tap that leads to no callback saves nothing.
                AdManager.showInterstitial(ProfileEditActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {

                        // The sticker view is locked and redrawn before the capture. Each
                        // write-failure branch below clears the lock again, so the user can keep
                        // editing.
                        stickerView.locked = true;
                        stickerView.invalidate();
                        // Q and later write through MediaStore with RELATIVE_PATH, a column that
                        // exists from API 29. Older versions write straight to the public Pictures
                        // directory.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Bitmap bitmap = captureViewBitmap(screenshotLayout);
                            try {
                                contentResolver = getContentResolver();

                                ContentValues contentValues = new ContentValues();
                                // The name comes from currentTimeMillis, so two saves get distinct
                                // names unless they fall in the same millisecond.
                                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "/Photo_" + System.currentTimeMillis() + ".png");
                                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/InstaPlus");
                                savedUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                outputStream = (FileOutputStream) contentResolver.openOutputStream(Objects.requireNonNull(savedUri));
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                Objects.requireNonNull(outputStream);
                                outputStream.close();
                                // savedImageUriString is set only after a successful write. If
                                // it fails, the editor stays open and unlocked, with no scan.
                                savedImageUriString = String.valueOf( savedUri );

                            } catch (IOException exception) {
                                exception.printStackTrace();
                                stickerView.locked = false;
                                return;
                            }
                            // The content URI string is what gets scanned. ScanAndShareClient
                            // receives this activity for its result handling.
                            MediaScannerConnection.scanFile(
                                    getApplicationContext(),
                                    new String[]{savedImageUriString},
                                    null,
                                    new ScanAndShareClient(ProfileEditActivity.this));
                        } else {
                            Bitmap bitmap = captureViewBitmap(screenshotLayout);
                            // Builds the same Pictures/InstaPlus location that the Q branch gives
                            // as RELATIVE_PATH, and creates it if it is missing.
                            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) , "/InstaPlus");
                            String path = "";
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            path = dir.getAbsolutePath() + "/Photo_" + System.currentTimeMillis() + ".png";
                            // image path in filestring
                            savedImageUriString = path;
                            try {
                                FileOutputStream stream = new FileOutputStream(path);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                stream.close();
                            } catch (IOException exception) {
                                exception.printStackTrace();
                                stickerView.locked = false;
                                return;
                            }
                            // Uses ScanAndShareFileClient rather than ScanAndShareClient, matching
                            // the file-path form of the saved reference on this branch.
                            MediaScannerConnection.scanFile(
                                    getApplicationContext(),
                                    new String[]{path},
                                    null,
                                    new ScanAndShareFileClient(ProfileEditActivity.this));
                        }
                    }
                });
            }
        });

        // Tints the ring menu icon with the gulabi colour resource once at startup.
        ringIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gulabi)));
        // Works like the ring sheet, but reads <filesDir>/InstaCoverHide/Stickers, and this sheet
        // can be closed with the back button.
        stickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), 500);
                bottomDialog = new BottomSheetDialog(ProfileEditActivity.this, 0);
                bottomDialog.setContentView(R.layout.bottom_item_layout);
                bottomDialog.setCancelable(true);
                bottomDialog.show();

                stickerCategoryRecycler = bottomDialog.findViewById(R.id.stricker_Category);
                stickerItemRecycler = bottomDialog.findViewById(R.id.strickerItemRycl);
                shopButton = bottomDialog.findViewById(R.id.ivShop);

                shopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdManager.showInterstitial(ProfileEditActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                startActivity(new Intent(ProfileEditActivity.this, ShopStickerActivity.class));
                                bottomDialog.dismiss();
                            }
                        });
                    }
                });


                // Uses the same hidden root as the rings, with a Stickers subfolder whose direct
                // children are the sticker categories.
                File Mainfile = new File(getFilesDir().getAbsolutePath()+ "/InstaCoverHide");
                if (!Mainfile.exists())
                    Mainfile.mkdirs();

                File dir = new File(Mainfile, "Stickers/");

                if (!dir.exists()) { // Create the folder
                    Log.e("---strickerlist---", "Folder does not exist...!!!");
                    dir.mkdirs();
                }

                if (dir.exists()) {
                    File[] files = dir.listFiles();
                    if (files.length>0)
                    {
                        for (int l = 0; l < files.length; l++)
                        {
                            String temp_path = files[l].getAbsolutePath();

                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);

                            stickerCategoryRecycler.setLayoutManager(staggeredGridLayoutManager);
                            StickerAdapter category_adapter = new StickerAdapter(ProfileEditActivity.this, files, new FileLoadCallback() {
                                @Override
                                public void load(File file, int position) {

                                    String temp_path = files[position].getAbsolutePath();
                                    // Takes the text after the last '/', so a tap on
                                    // .../Stickers/Animals makes Animals the selected folder.
                                    String tappedFolderName = temp_path.substring(temp_path.lastIndexOf(47) + 1, temp_path.length());

                                    selectedStickerFolder = tappedFolderName;

                                    String path = getFilesDir().getAbsolutePath()+ "/InstaCoverHide";

                                    File file1 = new File(path);
                                    if (!file1.exists()) {
                                        file1.mkdirs();
                                    }

                                    File dir = new File(file1, "Stickers/");

                                    if (dir.exists()) {
                                        File[] files1 = dir.listFiles();

                                        if (files1.length > 0) {


                                            for (int k = 0; k < files1.length; k++) {
                                                String temp_path1 = files1[k].getAbsolutePath();


                                                    selectedStickerName = selectedStickerFolder;
                                                    // Items are read from a same-named subfolder. For
                                                    // Animals this gives .../Stickers/Animals/Animals.
                                                    selectedStickerPath = dir + "/" + selectedStickerName + "/"+ selectedStickerName;

                                                File stickerItemFolder = new File(selectedStickerPath);
                                                File[] stickerItemFiles = stickerItemFolder.listFiles();

                                                // Sorting the asList view reorders stickerItemFiles in
                                                // place, so the grid shows stickers by path name.
                                                Collections.sort(Arrays.asList(stickerItemFiles));

                                                if (stickerItemFiles.length > 0) {
                                                    for (int l = 0; l < stickerItemFiles.length; l++) {
                                                        // Stickers use a five-column vertical grid, while
                                                        // rings use a single horizontal row.
                                                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);

                                                        stickerItemRecycler.setLayoutManager(staggeredGridLayoutManager);
                                                        // SelectedImageCallback gets the sorted array, so
                                                        // each grid position maps to the sticker drawn
                                                        // there.
                                                        PackItemAdapter category_adapter = new PackItemAdapter(ProfileEditActivity.this, stickerItemFiles, new SelectedImageCallback(ProfileEditActivity.this, stickerItemFiles));
                                                        stickerItemRecycler.setAdapter(category_adapter);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            });
                            stickerCategoryRecycler.setAdapter(category_adapter);
                        }
                    }
                }

            }
        });

        // Opens a new text dialog on each tap. It cannot be cancelled by back or an outside touch,
        // so only Close or Done dismisses it.
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), 500);
                Dialog dialog = new Dialog(ProfileEditActivity.this);
                dialog.setContentView(R.layout.layout_dilog_text_font);

                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // The transparent background lets the layout's own shape show. FILL_PARENT, the
                // old name for MATCH_PARENT, stretches the dialog to screen width.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.show();

                closeButton = dialog.findViewById(R.id.close);
                doneButton = dialog.findViewById(R.id.done);
                textEditor = dialog.findViewById(R.id.editText);
                fontGrid = dialog.findViewById(R.id.fontRecycleView);
                fontTab = dialog.findViewById(R.id.linerFont);
                textPreview = dialog.findViewById(R.id.llScreenshoot);
                colourTab = dialog.findViewById(R.id.linerColour);
                shadowTab = dialog.findViewById(R.id.linerShadow);

                fontPanel = dialog.findViewById(R.id.fontVisiable);
                shadowPanel = dialog.findViewById(R.id.shadowVisiable);
                colourPanel = dialog.findViewById(R.id.colourVisiable);


                textColourRecycler = dialog.findViewById(R.id.textcolourRecycleView);
                textBgRecycler = dialog.findViewById(R.id.textBGcolourRecycleView);
                textShadowRecycler = dialog.findViewById(R.id.textShadowcolourRecycleView);

                shadowSeekBar = dialog.findViewById(R.id.seekbarForShadow);
                shadowColourSeekBar = dialog.findViewById(R.id.seekbarForShadowColour);

                // Load fonts from assets
                try {
                    // Lists file names under assets/Fonts and prefixes each, so for example
                    // Roboto.ttf becomes Fonts/Roboto.ttf. If listing throws, the trace is printed
                    // and the font grid gets no adapter.
                    fontFiles = getAssets().list("Fonts");
                    if (fontFiles != null) {
                        for (int i = 0; i < fontFiles.length; i++) {
                            fontFiles[i] = "Fonts/" + fontFiles[i]; // full path
                        }
                        FontAdapter adapter = new FontAdapter(ProfileEditActivity.this, fontFiles);
                        fontGrid.setAdapter(adapter);
                        fontGrid.setOnItemClickListener(new FontItemClickListener(ProfileEditActivity.this));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // Initialize RecyclerView with a horizontal layout manager
                LinearLayoutManager textColourLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                textColourRecycler.setLayoutManager(textColourLayoutManager);
                // The three horizontal rows serve text colour, background colour and shadow
                // colour. Each row's listener receives this activity, and the colour arrays loaded
                // in onCreate supply the entries.
                FontColourAdapter textColourAdapter = new FontColourAdapter(ProfileEditActivity.this,textColours , new TextColorListener(ProfileEditActivity.this));
                textColourRecycler.setAdapter(textColourAdapter);

                LinearLayoutManager bgColourLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                textBgRecycler.setLayoutManager(bgColourLayoutManager);
                ColorAdapter bgColourAdapter = new ColorAdapter(ProfileEditActivity.this,textBgColours,new BackgroundColorListener(ProfileEditActivity.this));
                textBgRecycler.setAdapter(bgColourAdapter);


                LinearLayoutManager shadowColourLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                textShadowRecycler.setLayoutManager(shadowColourLayoutManager);
                ShadowColourAdapter shadowColourAdapter = new ShadowColourAdapter(ProfileEditActivity.this,textShadowColours,new ShadowSeekListener(ProfileEditActivity.this));
                textShadowRecycler.setAdapter(shadowColourAdapter);

                // The cursor is hidden, so the preview layout carries no caret when it is drawn
                // into a bitmap.
                textEditor.setCursorVisible(false);

                // The three tabs together keep exactly one of the font, colour and shadow panels
                // visible.
                fontTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fontPanel.setVisibility(View.VISIBLE);  // Show font panel
                        colourPanel.setVisibility(View.GONE);  // Hide colour panel
                        shadowPanel.setVisibility(View.GONE);  // Hide shadow panel
                    }
                });

                colourTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fontPanel.setVisibility(View.GONE);  // Hide font panel
                        colourPanel.setVisibility(View.VISIBLE);  // Show colour panel
                        shadowPanel.setVisibility(View.GONE);  // Hide shadow panel
                    }
                });

                shadowTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fontPanel.setVisibility(View.GONE);  // Hide font panel
                        colourPanel.setVisibility(View.GONE);  // Hide colour panel
                        shadowPanel.setVisibility(View.VISIBLE);  // Show shadow panel
                    }
                });


                // Close drops the dialog without building a bitmap or touching the sticker view.
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only empty text is refused. Text made of spaces has nonzero length and
                        // goes on to be rendered.
                        if (textEditor.getText().toString().length() == 0) {
                            Toast.makeText(ProfileEditActivity.this, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();

                            LinearLayout l = textPreview;
                            InputMethodManager imm = (InputMethodManager) getSystemService(ProfileEditActivity.this.INPUT_METHOD_SERVICE);
                            // After the dialog is dismissed, no view may have focus. A new View
                            // stands in then, so the keyboard call still has an object to read a
                            // window token from.
                            View view = ProfileEditActivity.this.getCurrentFocus();
                            if (view == null) {
                                view = new View(ProfileEditActivity.this);
                            }
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }

                            // Draws the preview at its laid-out size. Bitmap.createBitmap rejects
                            // a width or height of 0, so the preview must already have been
                            // measured.
                            Bitmap bitmap = Bitmap.createBitmap(l.getWidth(), l.getHeight(), Bitmap.Config.ARGB_8888);
                            l.draw(new Canvas(bitmap));
                            textBitmap = bitmap; // to store Text

                            Drawable drawable = new BitmapDrawable(getResources(), textBitmap);

                            // A sticker is added only when the intent's "number" extra is 0 or
                            // missing. Otherwise the bitmap is built but nothing is placed.
                            if (getIntent().getIntExtra("number", 0) == 0) {

                                DrawableSticker drawableSticker = new DrawableSticker(drawable);
                                stickerView.addSticker(drawableSticker, 1);
                            }

                            // Builds the three sticker icons: StickerRemover, ZoomRotateHandler
                            // and FlipStickerHandler are their listeners, and each icon gets its
                            // own integer argument.
                            Drawable closeIconDrawable = ContextCompat.getDrawable(ProfileEditActivity.this, R.drawable.sticker_ic_close);
                            DelegatingSticker closeIconSticker = new DelegatingSticker(closeIconDrawable, 0);
                            closeIconSticker.listener = new StickerRemover();
                            DelegatingSticker zoomIconSticker = new DelegatingSticker(getDrawable(R.drawable.sticker_ic_zoom), 3);
                            zoomIconSticker.listener = new ZoomRotateHandler();
                            DelegatingSticker flipIconSticker = new DelegatingSticker(getDrawable(R.drawable.sticker_ic_flip), 1);
                            flipIconSticker.listener = new FlipStickerHandler();

                            // Set the sticker icons
                            stickerView.setIcons(Arrays.asList(new DelegatingSticker[]{closeIconSticker, zoomIconSticker, flipIconSticker}));

                            // Clear background
                            stickerView.setBackgroundColor(0x0);
                            // Clears the lock that Save sets, so stickers can be edited again
                            // after text is added.
                            stickerView.locked = false;
                            stickerView.invalidate();

                            stickerView.constrained = true;
                            stickerView.postInvalidate();

                            // A new StickerListenerAdapter, holding this activity, is installed
                            // each time text is added.
                            stickerView.operationListener = new StickerListenerAdapter(ProfileEditActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * When the network check passes, banners load with no container. Otherwise a non-cancelable
     * alert offers only Retry.
     */
    @SuppressLint("NewApi")
    public void loadContentIfOnline() {
        // The Retry button calls this method again. The prompt therefore comes back after each
        // Retry until the network check returns true, and only then are ads loaded.
        if (AppUtils.isNetworkAvailable( this)) {
            AdManager.loadBannerByPriority( this, null, false);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder( this);
            builder.setMessage("Please check your internet connection!");
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    loadContentIfOnline();
                }
            };
            builder.setPositiveButton("Retry", retryListener);
            builder.setCancelable(false);
            builder.show();
        }
    }

        /**
         * Back never finishes the activity directly. It builds a new exit dialog, and the activity
         * ends only through Exit after the interstitial.
         */
        @Override
        public void onBackPressed() {
    exit_dialog = new Dialog(this);
    exit_dialog.setContentView(R.layout.exit_dialog_layout);
    exit_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    exit_dialog.setCancelable(true);
    exit_dialog.setCanceledOnTouchOutside(true);
    exit_dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    exit_dialog.show();

    // The native ad request receives the exit dialog, so it is tied to this dialog instance.
    AdManager.loadNativeByPriority(this, exit_dialog );

    ImageView app_banner = exit_dialog.findViewById(R.id.appBanner);
    TextView exit = exit_dialog.findViewById(R.id.Exit);
    TextView tryNow = exit_dialog.findViewById(R.id.tryNow);

    // The placeholder shows until the remote exit-banner image has loaded.
    Glide.with(ProfileEditActivity.this).load(AdManager.exitDialogImageUrl).placeholder(R.drawable.photoeditor).into(app_banner);

    tryNow.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setEnabled(false);
            v.postDelayed(new ViewEnableRunnable(v), 500);
            // Try Now dismisses the dialog before opening the link. Unlike the top banner, this
            // intent names no package.
            exit_dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.exitDialogLinkUrl));
            startActivity(intent);
        }
    });

    exit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setEnabled(false);
            v.postDelayed(new ViewEnableRunnable(v), 500);

            // finish runs inside onAdFinished, so the editor closes only after the interstitial
            // completes.
            AdManager.showInterstitial(ProfileEditActivity.this, new AdManager.AdCallback() {
                @Override
                public void onAdFinished() {
                    exit_dialog.dismiss();
                    finish();
                }
            });
        }
    });
}



    // Capture view to bitmap
    public Bitmap captureViewBitmap(View view) {
        // Draws the view at its current size into an ARGB_8888 bitmap. Like the text preview, it
        // needs a laid-out view with nonzero width and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        float width = (float) view.getWidth();
        float height = (float) view.getHeight();
        float f2 = (float) 1920;
        // For a 1080x1350 view, 1920/1080 is about 1.78 and 1920/1350 is about 1.42. The max is
        // about 1.78, which gives roughly 1920x2400 with offsets 0 and -240.
        float max = Math.max(f2 / width, f2 / height);
        width *= max;
        height *= max;
        float f3 = (f2 - width) / 2.0f;
        float f4 = (f2 - height) / 2.0f;
        new RectF(f3, f4, width + f3, height + f4);

        // Returns the bitmap drawn above, at the view's own pixel size.
        return bitmap;
    }

}
