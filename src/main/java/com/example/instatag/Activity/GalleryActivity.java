/*
 * Lets the user pick images from the device media store, grouped by folder. A single tapped image
 * is sent to ProfileEditActivity or PhotoFrameActivity; in multi mode, a set of 2 to 10 images is
 * passed on through ScrapBookLauncher. onCreate scans all external images newest first into
 * folders, fills the folder grid, and shows the first folder's images in the image grid. Tapping a
 * folder swaps in a new ImageGridAdapter for it. Tapping an image either runs an interstitial
 * whose callback opens an editor (the single modes) or appends a PieceSpec to selectedItems, which
 * the horizontal strip and the count label reflect. Next copies the selection into the static
 * selectedImages before its own interstitial.
 */
package com.example.instatag.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import com.example.instatag.InstaProfile.ProfileEditActivity;
import com.example.instatag.PhotoFrame.PhotoFrameActivity;

import com.bumptech.glide.Glide;

import app.common.AppUtils;
import app.ui.handlers.DeleteItemClickListener;
import app.ui.handlers.ScrapBookLauncher;
import app.model2.ImageData;
import app.model2.ImageFolder;
import app.model2.PieceSpec;
import app.util.AdManager;
import app.util.ViewEnableRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class GalleryActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView titleText,noDataText;
    public GridView folderGrid,subImageGrid;
    /**
     * Because this field is static, the most recently created GalleryActivity's Next button can be
     * reached from other classes without an instance.
     */
    public static TextView nextButton;
    public LinearLayout bottomLayout,gridLayout;

    public TextView selectCountText;
    public RecyclerView selectedRecyclerView;
    public SelectedImageAdapter selectedAdapter;

    public FolderAdapter folderAdapter;
    public ImageGridAdapter imageGridAdapter;
    /**
     * Scratch state for the scan loop. It holds the result of the last folder-name comparison.
     */
    public boolean folderFound;
    /**
     * Holds one ImageFolder per distinct bucket name, ordered by when each bucket's newest image
     * was seen. Both grid adapters index into this list.
     */
    public ArrayList<ImageFolder> folders = new ArrayList<>();
    /**
     * Records image taps in multi mode, in tap order. Tapping the same image twice adds two
     * entries.
     */
    public ArrayList<PieceSpec> selectedItems = new ArrayList<>();
    /**
     * Static, so it outlives this activity and can be read by other classes. It is cleared and
     * refilled each time Next passes its size checks.
     */
    public static ArrayList<ImageData> selectedImages = new ArrayList<>();

    /**
     * Both flags come from intent extras. Either one hides the bottom strip; if both are set,
     * isSingle wins at tap time because it is checked first.
     */
    public boolean isSingle,isSingleFrame;

    /**
     * Index of the folder last tapped in the folder grid.
     */
    public int selectedFolderIndex;

    /**
     * The title is reset to "Gallery" before super.onBackPressed() runs.
     */
    @Override
    public void onBackPressed() {
        titleText.setText("Gallery");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery_edit);

        ImageView imageview = (ImageView) findViewById(R.id.banner);
        Glide.with(this).load(AdManager.bannerImageUrl).into(imageview);
        imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.adLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.adLinkUrl)));
                }
            }
        });


        ImageView imageview2 = findViewById(R.id.ivGame);
        // Same pattern as the banner, but with the second icon URL and the second link from
        // AdManager.
        Glide.with(this).load(AdManager.secondGameIconUrl).placeholder(R.drawable.qureka).into(imageview2);
        imageview2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The intent tries the browser package first and falls back to an unrestricted
                    // VIEW intent when no activity matches it.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.secondGameLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.secondGameLinkUrl)));
                }
            }
        });
        checkInternetAndLoadAd();

        backButton=findViewById(R.id.iv_back);
        titleText=findViewById(R.id.tv_title);
        folderGrid=findViewById(R.id.grid_imgfolder);
        subImageGrid=findViewById(R.id.grid_subimage);
        selectCountText=findViewById(R.id.tv_select_count);
        selectedRecyclerView=findViewById(R.id.selectimg_recyclerView);
        nextButton=findViewById(R.id.bt_next);
        gridLayout=findViewById(R.id.linGrid);
        noDataText=findViewById(R.id.image_nodata);
        bottomLayout=findViewById(R.id.linBottom);


        Intent intent = getIntent();
        isSingle = intent.getBooleanExtra("isSingle", false);

        if (isSingle) {
            bottomLayout.setVisibility(View.GONE);
        }

        isSingleFrame = intent.getBooleanExtra("isSingleFrame", false);

        if (isSingleFrame) {
            bottomLayout.setVisibility(View.GONE);
        }

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so selected thumbnails line up in one
        // scrolling row.
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        selectedAdapter=new SelectedImageAdapter();
        selectedRecyclerView.setAdapter(selectedAdapter);

        // The scan runs only if the folder grid is visible when onCreate runs. Otherwise folders
        // stays empty and the no-data text is shown.
        if(folderGrid.getVisibility()==View.VISIBLE){
            folders.clear();
            folders = new ArrayList<>();

            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // DATA gives each file path and BUCKET_DISPLAY_NAME its folder name. Sorting by
            // DATE_TAKEN descending makes every folder's list newest first.
            Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

            int columnIndexData = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int columnIndexFolderName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int temp = 0;
            while (cursor.moveToNext()) {

                try{
                    String path = cursor.getString(columnIndexData);
                    // This is a linear search over the folders found so far. A match breaks out
                    // with folderFound true and temp at that index. Objects.equals lets rows with
                    // a null bucket name group together.
                    for (int i = 0; i < folders.size(); i++) {
                        if (Objects.equals(folders.get(i).folderName, cursor.getString(columnIndexFolderName))) {
                            folderFound = true;
                            temp = i;
                            break;
                        } else {
                            folderFound = false;
                        }
                    }

                    if (folderFound) {
                        // The folder's list is rebuilt as a copy plus one new entry. For example,
                        // [a, b] plus c becomes [a, b, c], so newest-first order is kept.
                        ArrayList<ImageData> imageDataList = new ArrayList<>();
                        ImageData imageData = new ImageData();
                        imageData.imagePath = path;
                        // sortOrder 0 marks an image as not selected. Each multi-mode tap adds 1
                        // to it, and the grid shows the checkmark for any nonzero value.
                        imageData.sortOrder = 0;
                        imageDataList.addAll(folders.get(temp).images);
                        imageDataList.add(imageData);

                        folders.get(temp).images = imageDataList;

                    } else {
                        ArrayList<ImageData> imageDataList = new ArrayList<>();
                        ImageData imageData = new ImageData();
                        imageData.imagePath = path;
                        imageData.sortOrder = 0;
                        imageDataList.add(imageData);


                        // New folders are appended to the end. Because rows arrive newest first,
                        // folder order follows each folder's newest image.
                        ImageFolder folder = new ImageFolder();
                        folder.folderName = cursor.getString(columnIndexFolderName);
                        folder.images = imageDataList;
                        folders.add(folder);
                    }
                }catch (Exception e){
                    // A row that throws is logged and skipped, and the scan goes on with the next
                    // row.
                    e.printStackTrace();
                }
            }
            cursor.close();
            folderAdapter=new FolderAdapter();
            folderGrid.setAdapter(folderAdapter);

        }

        if(folders.size()>0){
            gridLayout.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            // Index 0 is the folder holding the newest image overall, so that folder's images show
            // when the screen opens.
            imageGridAdapter=new ImageGridAdapter(0);
            subImageGrid.setAdapter(imageGridAdapter);
            titleText.setText(folders.get(0).folderName);
        }
        else {
            gridLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                view.postDelayed(new ViewEnableRunnable(view), 500L);
                // The Next check works like this: 1 selection toasts for more, 11 toasts the
                // maximum, and 2 to 10 go on to the copy and the interstitial.
                if(selectedItems.size()<2){
                    Toast.makeText(GalleryActivity.this,"Please Add at least 2 Images",Toast.LENGTH_SHORT).show();
                }
                else if(selectedItems.size()>10){
                    Toast.makeText(GalleryActivity.this,"Max 10 Images",Toast.LENGTH_SHORT).show();
                }
                else {
                    // n and temp advance together, so each PieceSpec label is copied as an
                    // absolute path into selectedImages. The list is cleared first so no earlier
                    // run's entries remain.
                    int n = 0;
                    selectedImages.clear();
                    for (int temp = 0; temp < selectedItems.size(); temp++) {
                        File f = new File(selectedItems.get(n).label);

                        ImageData imageData = new ImageData();
                        imageData.imagePath = f.getAbsolutePath();
                        selectedImages.add(imageData);
                        n = n + 1;
                    }
                    // ScrapBookLauncher is passed as the callback that AdManager runs after the
                    // interstitial.
                    AdManager.showInterstitialByPriority(GalleryActivity.this, new ScrapBookLauncher(GalleryActivity.this));

                }
            }
        });
    }

    @SuppressLint("NewApi")
    public void checkInternetAndLoadAd() {
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(this, null, false);

        } else {

            AlertDialog.Builder showInternetNotAvailableBuilderDialog = new AlertDialog.Builder(this);
            showInternetNotAvailableBuilderDialog.setMessage("Please check your internet connection!");

            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    checkInternetAndLoadAd();

                }

            };

            // Set up the buttons.
            showInternetNotAvailableBuilderDialog.setPositiveButton("Retry", onClickListener);
            showInternetNotAvailableBuilderDialog.setCancelable(false);
            showInternetNotAvailableBuilderDialog.show();
        }
    }

    /**
     * Lists one cell per entry in folders. getItem returns the index itself, not the folder.
     */
    public class FolderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"SetTextI18n", "ViewHolder"})
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new cell is inflated on every call, and the recycled view argument is ignored.
            view = LayoutInflater.from(GalleryActivity.this).inflate(R.layout.layout_img_folder,viewGroup,false);
            ImageView imageView = view.findViewById(R.id.ivFolderImg);
            TextView textFolderName = view.findViewById(R.id.tvFolderName);
            TextView textImgCount = view.findViewById(R.id.tvImgCount);

            // The cover is images.get(0), the folder's newest image. Every folder built by the
            // scan holds at least one image.
            Glide.with(GalleryActivity.this).load(folders.get(position).images.get(0).imagePath).into(imageView);

            try{
                textFolderName.setText(folders.get(position).folderName);
                // Concatenating with an empty string turns the int count into text, so setText
                // does not treat it as a resource id.
                textImgCount.setText(folders.get(position).images.size() + "");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setEnabled(false);
                        view.postDelayed(new ViewEnableRunnable(view), 500L);

                        try{
                            selectedFolderIndex=position;
                            // Each tap builds a new adapter and stores it in imageGridAdapter.
                            // Later notifyDataSetChanged calls in ImageClickListener therefore
                            // reach the grid now on screen.
                            imageGridAdapter=new ImageGridAdapter(position);
                            subImageGrid.setAdapter(imageGridAdapter);
                            titleText.setText(folders.get(position).folderName);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

            return view;
        }
    }

    /**
     * Shows the images of the folder at folderIndex. Every method reads folders live, so sortOrder
     * changes appear on the next refresh.
     */
    public class ImageGridAdapter extends BaseAdapter {
        public int folderIndex;
        public ImageGridAdapter(int index) {
            this.folderIndex = index;
        }

        @Override
        public int getCount() {
            return folders.get(folderIndex).images.size();
        }

        @Override
        public Object getItem(int i) {
            return folders.get(folderIndex).images.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(GalleryActivity.this).inflate(R.layout.layout_images, viewGroup, false);
            ImageView imageView = view.findViewById(R.id.ivImg);
            ImageView ivCheck = view.findViewById(R.id.itemImgSelected);

            try {
                Glide.with(GalleryActivity.this).load(folders.get(folderIndex).images.get(position).imagePath).into(imageView);
                // The checkmark is visible only when sortOrder is nonzero. Cells rebuilt after
                // notifyDataSetChanged therefore keep their selected look.
                if (folders.get(folderIndex).images.get(position).sortOrder == 0) {
                    ivCheck.setVisibility(View.GONE);
                } else {
                    ivCheck.setVisibility(View.VISIBLE);

                }

                view.setOnClickListener(new ImageClickListener(position, ivCheck));

            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        /**
         * Each cell gets its own listener, which holds that cell's index and checkmark view.
         */
        private class ImageClickListener implements View.OnClickListener {
            private final int position;
            private final ImageView selectedMark;
            public ImageClickListener(int position, ImageView imageView) {
                this.position = position;
                this.selectedMark = imageView;
            }

            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                view.postDelayed(new ViewEnableRunnable(view), 500L);

                try{
                    // GIFs are rejected before any mode is checked. Only an all-lowercase or
                    // all-uppercase ".gif" suffix is matched.
                    if (folders.get(folderIndex).images.get(position).imagePath.endsWith(".gif") || folders.get(folderIndex).images.get(position).imagePath.endsWith(".GIF")) {
                        Toast.makeText(GalleryActivity.this, "Please Select only Images", Toast.LENGTH_SHORT).show();
                    } else {

                    // In the single modes nothing is recorded here. The tap only starts an
                    // interstitial, and the callback adds the image and opens the editor.
                    if(isSingle){
                        AdManager.showInterstitialByPriority(GalleryActivity.this,new ProfileEditCallback());
                    }
                    else if (isSingleFrame) {
                        AdManager.showInterstitialByPriority(GalleryActivity.this, new PhotoFrameCallback());
                    }
                    else {
                        // In multi mode, a first tap lifts sortOrder from 0 to 1 and a second tap
                        // to 2. Each tap adds another PieceSpec, so the count and the strip both
                        // grow.
                        folders.get(folderIndex).images.get(position).sortOrder = folders.get(folderIndex).images.get(position).sortOrder + 1;
                        selectedItems.add(new PieceSpec(folderIndex, position, folders.get(folderIndex).images.get(position).imagePath));

                        selectCountText.setText(selectedItems.size() + "");
                        selectedMark.setVisibility(View.VISIBLE);
                        selectedAdapter.notifyDataSetChanged();
                        imageGridAdapter.notifyDataSetChanged();

                        // Scroll the selected-images strip to the newly added position
                        RecyclerView recyclerView = selectedRecyclerView;
                        int size = selectedItems.size();
                        // The scroll target is the new item count, one past the last index.
                        recyclerView.smoothScrollToPosition(size);


                    }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            /**
             * Runs after the interstitial in isSingle mode. It sends the picked image to
             * ProfileEditActivity and closes this screen.
             */
            private class ProfileEditCallback implements AdManager.AdCallback {


                @Override
                public void onAdFinished() {
                    // The editor receives index 0 of selectedItems. In the single modes only these
                    // callbacks add to that list, so index 0 is the image from the first callback
                    // to run.
                    selectedItems.add(new PieceSpec(folderIndex,position,folders.get(folderIndex).images.get(position).imagePath));
                    File file = new File(selectedItems.get(0).label);
                    Intent intent = new Intent(GalleryActivity.this, ProfileEditActivity.class);
                    intent.putExtra("ImagePath", file.getAbsolutePath());
                    startActivity(intent);
                    // finish() removes this activity, so leaving the editor does not return to the
                    // picker.
                    finish();
                }
            }

            /**
             * Runs after the interstitial in isSingleFrame mode, using the same steps as
             * ProfileEditCallback but opening PhotoFrameActivity.
             */
            private class PhotoFrameCallback implements AdManager.AdCallback {


                @Override
                public void onAdFinished() {
                    selectedItems.add(new PieceSpec(folderIndex,position,folders.get(folderIndex).images.get(position).imagePath));

                    File file = new File(selectedItems.get(0).label);
                    Intent intent = new Intent(GalleryActivity.this, PhotoFrameActivity.class);
                    intent.putExtra("ImagePath", file.getAbsolutePath());
                    startActivity(intent);
                    finish();
                }
            }
        }
    }



    /**
     * Feeds the horizontal strip of selected thumbnails, one per selectedItems entry and in the
     * same order.
     */
    public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageHolder> {
        /**
         * Public reference to the enclosing activity, reachable by code that holds only the
         * adapter.
         */
        public final GalleryActivity galleryActivity = GalleryActivity.this;
        @Override
        public SelectedImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectedImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_selected_img, parent, false));
        }

        @Override
        public void onBindViewHolder(SelectedImageHolder holder, final int position) {
            try{
                // The PieceSpec label is loaded here as an image path, the same value Next turns
                // into a File.
                Glide.with(GalleryActivity.this).load(selectedItems.get(position).label).into(holder.imageView);

                // The adapter and the position it was bound at are handed to
                // DeleteItemClickListener.
                holder.imageView.setOnClickListener(new DeleteItemClickListener(this,position));
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return selectedItems.size();
        }

        public class SelectedImageHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public SelectedImageHolder(View view) {
                super(view);
                imageView=view.findViewById(R.id.imageview);
            }
        }
    }
}
