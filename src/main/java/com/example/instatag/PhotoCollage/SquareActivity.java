package com.example.instatag.PhotoCollage;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import d.b.k.g_2;
import d.b.k.h_2;
import d.y.t;

import f.c.a.i_2;
import app.collage.SquareBackListener;
import app.collage.SquareThemeListener;
import app.collage.ThemeAdapter;
import app.util.AdManager;
import f.k.a.q_2;
import f.k.a.u;
import f.k.a.y;

/**
 * Shows the square collage themes in a three-column grid; SquareThemeListener handles a tapped
 * theme.
 */
public class SquareActivity extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_playground);
        ImageView bannerImage = (ImageView) findViewById(R.id.banner);
        f.c.a.b.f(this).l(AdManager.bannerImageUrl).C(bannerImage);
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome"));
            }
        });
        ImageView gameImage = (ImageView) findViewById(R.id.ivGame);
        ((i_2) f.c.a.b.f(this).l(AdManager.gameImageUrl).l(R.drawable.qureka)).C(gameImage);
        gameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome"));
            }
        });
        // Runs before the list is built. Offline, it only builds the Retry dialog and returns, so
        // the grid below is set up either way.
        checkConnection();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.puzzle_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ThemeAdapter themeAdapter = new ThemeAdapter();
        recyclerView.setAdapter(themeAdapter);
        // The pieces come from t.J() and are assigned after setAdapter, while bitmaps stays null.
        themeAdapter.pieces = t.J();
        themeAdapter.bitmaps = null;
        themeAdapter.a_4.b();
        themeAdapter.itemListener = new SquareThemeListener(this);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new SquareBackListener(this));
        // Preload the demo images
        for (int drawableId : new int[]{R.drawable.demo1, R.drawable.demo2, R.drawable.demo3, R.drawable.demo4, R.drawable.demo5, R.drawable.demo6, R.drawable.demo7, R.drawable.demo8, R.drawable.demo9}) {
            y request = u.g(this).d(drawableId);
            request.f(q_2.NO_CACHE);
            Bitmap.Config config = Bitmap.Config.RGB_565;
            request.b.f = config;
            request.c();
        }
    }

    @SuppressLint({"NewApi"})
    public void checkConnection() {
        if (t.i0(this)) {
            AdManager.loadBannerByPriority(this, null, false);
        } else {
            g_2.a builder = new g_2.a(this);
            builder.a.f = "Please check your internet connection!";
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SquareActivity.this.checkConnection();
                }
            };
            AlertController.b params = builder.a;
            params.i = "Retry";
            params.j = retryListener;
            params.o = false;
            builder.c();
        }
    }
}
