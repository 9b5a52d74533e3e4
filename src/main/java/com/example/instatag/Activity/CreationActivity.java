/*
 * Lists the entries of the InstaPlus subfolder of the shared Pictures directory as a two-column
 * grid. onCreate binds views, calls loadPhotos, and wires the banner, back and storage-info
 * buttons. It then shows a no-data animation and text when paths is still empty. loadPhotos reads
 * the folder only when a network is available; otherwise it shows a dialog whose Retry calls it
 * again.
 */
package com.example.instatag.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;

import app.adapter.PhotoFrameAdapter;
import app.util.AdManager;

import java.io.File;
import java.util.ArrayList;

public class CreationActivity extends AppCompatActivity {

    public ImageView backButton, storeButton;
    /**
     * Absolute paths of the folder's entries, in whatever order listFiles returns them, which is
     * not guaranteed.
     */
    public ArrayList<String> paths = new ArrayList<>();
    public RecyclerView photoList;
    public LottieAnimationView noDataAnimation;
    public TextView noDataText;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creation);
        backButton = findViewById(R.id.iv_back);
        storeButton = findViewById(R.id.storePath);
        noDataAnimation = findViewById(R.id.nodata);
        noDataText = findViewById(R.id.image_nodata);
        photoList = findViewById(R.id.rvCreationPhotos);
        // Runs before the empty check at the end of onCreate; with a network present it fills
        // paths synchronously, so that check sees the result.
        loadPhotos();
        ImageView bannerAd = findViewById(R.id.banner);
        Glide.with(this).load(AdManager.bannerImageUrl).into(bannerAd);
        bannerAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.bannerLinkUrl)));
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        storeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreationActivity.this);
                // Only tells the user where the files are kept; the Okay button just closes the
                // dialog.
                alertDialog.setMessage("Phone Storage/InstaPlus");


                DialogInterface.OnClickListener okayListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                alertDialog.setPositiveButton("Okay", okayListener);
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        });
        // paths is always empty here when the network was down at start, because loadPhotos then
        // only shows its dialog.
        if(paths.size()>0)
        {
            noDataAnimation.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }
        else
        {
            noDataAnimation.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
        }




    }

    /**
     * Silences lint's API-level check for the calls made in this method.
     */
    @SuppressLint("NewApi")
    public void loadPhotos() {
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(this, null, false);
            // File resolves the child against the parent, so the leading slash still yields a
            // subfolder of the Pictures directory.
            File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/InstaPlus");

            String path = f + "";
            File file = new File(f + "");
            File[] listFile = file.listFiles();
            // Paths are collected only when the folder exists as a directory, and listFiles
            // returns files and subfolders alike, without filtering.
            if (f.isDirectory()) {
                listFile = f.listFiles();
                for (int i = 0; i < listFile.length; i++) {
                    paths.add(listFile[i].getAbsolutePath());
                }
            }

           // Two columns, vertical scrolling, items in normal rather than reversed order.
           GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
            photoList.setLayoutManager(layoutManager);
            // The adapter receives both the path strings and the File array from the same folder
            // read.
            RecyclerView.Adapter adapter = new PhotoFrameAdapter(CreationActivity.this, paths, listFile);
            photoList.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreationActivity.this);
            alertDialog.setMessage("Please check your internet connection!");


            // Retry runs loadPhotos again, which rechecks the network; the dialog is not
            // cancelable, so Retry is the only way to close it.
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadPhotos();
                }
            };
            alertDialog.setPositiveButton("Retry", retryListener);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }



}
