/*
 * Shows a grid of collage layouts to choose from, with a promo banner and a game image above it.
 * The image and link URLs for both come from AdManager static fields. On creation it checks the
 * network and loads a banner ad, or shows a retry dialog that keeps rechecking. It fills a
 * three-column grid with ThemeLayouts entries and prefetches nine demo images. Picking a layout
 * goes to FullViewSelectListener and the back icon to FullViewBackListener.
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
import android.view.Window;
import android.view.WindowManager;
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
import app.util.AdManager;
import app.collage.FullViewBackListener;
import app.collage.FullViewSelectListener;
import app.collage.ThemeAdapter;
import app.collage.theme.ThemeLayouts;

public class FullViewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_playground);

        // The URLs are read once here, so changes to the AdManager fields after creation are not
        // shown.
        ImageView ivBanner = (ImageView) findViewById(R.id.banner);
        Glide.with(this).load(AdManager.bannerImageUrl).into(ivBanner);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is limited to the Chrome package. startActivity throws
                // ActivityNotFoundException when nothing in that package handles the link.
                // It is caught and the link opens in another browser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.bannerLinkUrl)));
                }
            }
        });

        ImageView ivGame = (ImageView) findViewById(R.id.ivGame);
        // The placeholder drawable shows until the remote image loads or if it fails.
        Glide.with(this).load(AdManager.gameImageUrl).placeholder(R.drawable.qureka).into(ivGame);
        ivGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same fallback as the banner: try the fixed browser package first, then any
                    // app that handles the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.gameLinkUrl)));
                }
            }
        });

        // Showing the dialog does not block, so the rest of onCreate runs even when offline.
        checkInternetAndLoad();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.puzzle_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        ThemeAdapter adapter = new ThemeAdapter();
        recyclerView.setAdapter(adapter);
        // The data is assigned after setAdapter, so notifyDataSetChanged is what makes the grid
        // draw the layouts; bitmaps stays null.
        adapter.pieces = ThemeLayouts.getAllLayouts();
        adapter.bitmaps = null;
        adapter.notifyDataSetChanged();
        adapter.itemListener = new FullViewSelectListener(this);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new FullViewBackListener(this));

        // warm up the demo images without keeping them in the memory cache
        int[] demoImages = new int[]{R.drawable.demo1, R.drawable.demo2, R.drawable.demo3, R.drawable.demo4, R.drawable.demo5, R.drawable.demo6, R.drawable.demo7, R.drawable.demo8, R.drawable.demo9};
        // The bound 9 matches the array length, so adding a demo drawable means changing both.
        for (int i = 0; i < 9; i++) {
            RequestCreator request = Picasso.with(this).load(demoImages[i]);
            request.memoryPolicy(MemoryPolicy.NO_CACHE);
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves decode
            // memory for these images.
            request.config(Bitmap.Config.RGB_565);
            // fetch only loads the image with no target to display it.
            request.fetch();
        }
    }

    @SuppressLint("NewApi")
    public void checkInternetAndLoad() {
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(this, null, false);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please check your internet connection!");
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkInternetAndLoad();
                }
            };
            builder.setPositiveButton("Retry", retryListener);
            // The dialog cannot be dismissed by back or an outside tap, so Retry is the only way
            // out. Each press rechecks the network and shows a new dialog while it is still down.
            builder.setCancelable(false);
            builder.show();
        }
    }
}
