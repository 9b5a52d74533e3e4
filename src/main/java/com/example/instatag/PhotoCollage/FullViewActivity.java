package com.example.instatag.PhotoCollage;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import d.b.k.g_2;
import d.b.k.h_2;
import d.y.t;

import f.c.a.i_2;
import app.util.AdManager;
import app.collage.FullViewBackListener;
import app.collage.FullViewSelectListener;
import app.collage.ThemeAdapter;
import f.k.a.q_2;
import f.k.a.u;
import f.k.a.y;

/**
 * Collage layout picker with two promo images, a three-column grid of layouts and a prefetch of
 * the demo images.
 */
public class FullViewActivity extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_playground);

        ImageView ivBanner = (ImageView) findViewById(R.id.banner);
        f.c.a.b.f(this).l(AdManager.bannerImageUrl).C(ivBanner);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is limited to the Chrome package. startActivity throws
                // ActivityNotFoundException when nothing in that package handles the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.bannerLink)).setPackage("com.android.chrome"));
            }
        });

        ImageView ivGame = (ImageView) findViewById(R.id.ivGame);
        ((i_2) f.c.a.b.f(this).l(AdManager.gameImageUrl).l(R.drawable.qureka)).C(ivGame);
        ivGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.gameLink)).setPackage("com.android.chrome"));
            }
        });

        // Runs before the grid is set up. The offline dialog does not stop the rest of onCreate.
        checkInternetAndLoad();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.puzzle_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        ThemeAdapter adapter = new ThemeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.layouts = t.J();
        adapter.previews = null;
        adapter.notifyDataSetChanged();
        adapter.selectionListener = new FullViewSelectListener(this);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new FullViewBackListener(this));

        // warm up the demo images without keeping them in the memory cache
        int[] demoImages = new int[]{R.drawable.demo1, R.drawable.demo2, R.drawable.demo3, R.drawable.demo4, R.drawable.demo5, R.drawable.demo6, R.drawable.demo7, R.drawable.demo8, R.drawable.demo9};
        // The bound 9 must equal the length of demoImages. Adding an image means changing both.
        for (int i = 0; i < 9; i++) {
            y request = u.g(this).d(demoImages[i]);
            request.f(q_2.NO_CACHE);
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. For example, a
            // 1000×1000 image takes 2 MB rather than 4 MB.
            request.b.f = Bitmap.Config.RGB_565;
            request.c();
        }
    }

    /**
     * When online, this loads the banner. When offline, it shows a dialog whose Retry runs this
     * method again, so each retry while still offline opens a new dialog. The banner loads only
     * after the connection is found.
     */
    @SuppressLint("NewApi")
    public void checkInternetAndLoad() {
        if (t.i0(this)) {
            AdManager.loadBannerByPriority(this, null, false);
        } else {
            g_2.a builder = new g_2.a(this);
            builder.a.f = "Please check your internet connection!";
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkInternetAndLoad();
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
