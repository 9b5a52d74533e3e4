/*
 * Share screen for a saved picture. onCreate reads the path from the intent, previews it with
 * Glide and wires four buttons. Three of them call shareImage with a fixed package, which sends
 * only to that app when it is installed and otherwise opens its store listing. The fourth wraps
 * the same intent in a chooser. shareIntent turns the stored string into a file or content URI on
 * every call and attaches it together with a subject and a store link.
 */
package com.example.instatag.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import shared.view.App;

import java.io.File;

/**
 * Opened after every save with the saved image in the "SavePhotoPath" extra (a file path, or a
 * content URI string from the media store). Shows it and sends it to WhatsApp, Facebook or
 * Instagram, or to any app that accepts an image.
 */
public class PhotoShareActivity extends AppCompatActivity {
    public ImageView backButton, previewImage;
    public LinearLayout whatsappLayout, facebookLayout, instagramLayout, shareLayout;
    public String savePhotoPath;
    /**
     * Package names that shareImage checks and targets.
     */
    public String whatsappPackage = "com.whatsapp";
    public String facebookPackage = "com.facebook.katana";
    public String instagramPackage = "com.instagram.android";

    /**
     * True when the package is installed on the device.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, which is
            // the false case below.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_share);
        // Null when the extra is missing, in which case shareIntent throws on startsWith.
        savePhotoPath = getIntent().getStringExtra("SavePhotoPath");
        backButton = findViewById(R.id.iv_back);
        previewImage = findViewById(R.id.iv_image);
        whatsappLayout = findViewById(R.id.whatsapp);
        facebookLayout = findViewById(R.id.facebook);
        instagramLayout = findViewById(R.id.instagram);
        shareLayout = findViewById(R.id.share);

        // Glide loads either form, a file path or a content URI string, into the preview.
        Glide.with(this).load(savePhotoPath).into(previewImage);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share button first calls App.safeClick with the clicked view and 500 ms,
                // then shares; the other buttons do the same.
                App.safeClick(v, false, v, 500L);
                shareImage(whatsappPackage);
            }
        });
        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
                shareImage(facebookPackage);
            }
        });
        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
                shareImage(instagramPackage);
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
                startActivity(Intent.createChooser(shareIntent(), getString(R.string.share_image_via)));
            }
        });
    }

    /**
     * Sends the image to that package only; when it is not installed, its store page opens.
     */
    public void shareImage(String packageName) {
        if (isPackageInstalled(packageName, getPackageManager())) {
            // setPackage limits the send intent to the named app, so only that app's activities
            // can receive it.
            startActivity(shareIntent().setPackage(packageName));
        } else {
            // The store page opens through ACTION_VIEW, and the toast is shown over it.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            Toast.makeText(this, "Please install app. ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a fresh ACTION_SEND intent on each call, so callers can set a package or wrap it in a
     * chooser without affecting later shares.
     */
    public Intent shareIntent() {
        // File paths are shared as file: URIs, which the default VM policy would refuse.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Uri imageUri = savePhotoPath.startsWith("content:") ? Uri.parse(savePhotoPath) : Uri.fromFile(new File(savePhotoPath));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The read grant lets the receiving app open a content URI it could not otherwise read.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The message text is followed directly by this app's store link, built from its own
        // package name.
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + getPackageName());
        return share;
    }
}
