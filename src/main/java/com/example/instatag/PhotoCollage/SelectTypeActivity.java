/*
 * Shows the collage type chooser. It has two ad images whose taps open their links, a back icon,
 * and two buttons that start SquareActivity or FullViewActivity. The connectivity check runs once
 * in onCreate and shows a retry alert only when offline. A native ad is requested on every
 * onResume.
 */
package com.example.instatag.PhotoCollage;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.sixsonic.instaplus.tag.bio.caption.R;

import com.bumptech.glide.Glide;

import app.common.AppUtils;
import app.util.AdManager;

public class SelectTypeActivity extends AppCompatActivity {
    public ImageView backIcon;
    public RelativeLayout squareButton;
    public RelativeLayout largeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_puzzle_select_type);
        ImageView bannerImage = (ImageView) findViewById(R.id.banner);
        // The banner and game images are loaded by Glide from AdManager URLs. Only the game image
        // has a placeholder drawable.
        Glide.with(this).load(AdManager.bannerImageUrl).into(bannerImage);
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPackage limits the intent to that one package. If the package is not
                // installed, startActivity throws ActivityNotFoundException.
                // It is caught and the link opens in another browser.
                try {
                    SelectTypeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    SelectTypeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.bannerLinkUrl)));
                }
            }
        });
        ImageView gameImage = (ImageView) findViewById(R.id.ivGame);
        Glide.with(this).load(AdManager.gameImageUrl).placeholder(R.drawable.qureka).into(gameImage);
        gameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The game link uses the same Chrome-first launch as the banner, with the same
                    // fallback to any app that handles the link.
                    SelectTypeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    SelectTypeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.gameLinkUrl)));
                }
            }
        });
        this.backIcon = (ImageView) findViewById(R.id.iv_back);
        this.squareButton = (RelativeLayout) findViewById(R.id.relSqure);
        this.largeButton = (RelativeLayout) findViewById(R.id.relLarge);
        // The alert does not block, so the listeners below are still set when the device is
        // offline.
        checkConnection();
        this.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon goes through onBackPressed, which this class does not override, so
                // it behaves like the system back key.
                SelectTypeActivity.this.onBackPressed();
            }
        });
        this.squareButton.setOnClickListener(new View.OnClickListener() {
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
                // Each tap starts a new SquareActivity without finishing this one, so this screen
                // stays on the back stack. The large button does the same for FullViewActivity.
                SelectTypeActivity.this.startActivity(new Intent(SelectTypeActivity.this, SquareActivity.class));
            }
        });
        this.largeButton.setOnClickListener(new View.OnClickListener() {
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
                SelectTypeActivity.this.startActivity(new Intent(SelectTypeActivity.this, FullViewActivity.class));
            }
        });
    }

    @SuppressLint({"NewApi"})
    public void checkConnection() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please check your internet connection!");
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SelectTypeActivity.this.checkConnection();
                }
            };
            builder.setPositiveButton("Retry", retryListener);
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.loadNativeByPriority(this, null);
    }
}
