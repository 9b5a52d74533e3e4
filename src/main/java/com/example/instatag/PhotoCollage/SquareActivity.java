/*
 * Lists every collage layout from ThemeLayouts in a three-column grid, and a tap on a layout is
 * handled by SquareThemeListener. onCreate also sets up two ad images that open their links. It
 * runs a connectivity check that loads a banner when online or shows a retry alert when offline.
 * It then starts background Picasso fetches of the nine demo drawables.
 */
package com.example.instatag.PhotoCollage;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import com.bumptech.glide.Glide;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.common.AppUtils;
import app.collage.SquareBackListener;
import app.collage.SquareThemeListener;
import app.collage.ThemeAdapter;
import app.collage.theme.ThemeLayouts;
import app.util.AdManager;

/**
 * Has no fields. Its state lives in the views and in the ThemeAdapter built in onCreate.
 */
public class SquareActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_playground);
        ImageView bannerImage = (ImageView) findViewById(R.id.banner);
        Glide.with(this).load(AdManager.bannerImageUrl).into(bannerImage);
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // setPackage limits the intent to Chrome. When Chrome is missing, the caught
                    // ActivityNotFoundException sends the link to any app that handles it.
                    SquareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    SquareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.bannerLinkUrl)));
                }
            }
        });
        ImageView gameImage = (ImageView) findViewById(R.id.ivGame);
        Glide.with(this).load(AdManager.gameImageUrl).placeholder(R.drawable.qureka).into(gameImage);
        gameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SquareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    SquareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.gameLinkUrl)));
                }
            }
        });
        // Runs before the grid is built. The offline alert does not block, so the grid still fills
        // when there is no connection.
        checkConnection();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.puzzle_list);
        // Three columns, so for example nine layouts fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ThemeAdapter themeAdapter = new ThemeAdapter();
        recyclerView.setAdapter(themeAdapter);
        // The pieces come from ThemeLayouts, assigned after setAdapter, while bitmaps stays null.
        themeAdapter.pieces = ThemeLayouts.getAllLayouts();
        themeAdapter.bitmaps = null;
        themeAdapter.notifyDataSetChanged();
        // Layout taps go to SquareThemeListener, which is given this activity.
        themeAdapter.itemListener = new SquareThemeListener(this);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new SquareBackListener(this));
        // Preload the demo images
        for (int drawableId : new int[]{R.drawable.demo1, R.drawable.demo2, R.drawable.demo3, R.drawable.demo4, R.drawable.demo5, R.drawable.demo6, R.drawable.demo7, R.drawable.demo8, R.drawable.demo9}) {
            // fetch() starts each request with no target to deliver to. NO_CACHE keeps the result
            // out of Picasso's memory cache. RGB_565 matches the config FullViewEditActivity uses
            // when it loads the same demo drawables.
            RequestCreator request = Picasso.with(this).load(drawableId);
            request.memoryPolicy(MemoryPolicy.NO_CACHE);
            Bitmap.Config config = Bitmap.Config.RGB_565;
            request.config(config);
            request.fetch();
        }
    }

    @SuppressLint({"NewApi"})
    public void checkConnection() {
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(this, null, false);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please check your internet connection!");
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SquareActivity.this.checkConnection();
                }
            };
            builder.setPositiveButton("Retry", retryListener);
            builder.setCancelable(false);
            builder.show();
        }
    }
}
