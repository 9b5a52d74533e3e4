package com.example.instatag.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import d.b.k.g_2;
import d.b.k.h_2;
import d.y.t;

import f.c.a.i_2;
import app.adapter.MoreAppAdapter;
import app.util.AdManager;

import java.io.IOException;
import java.util.ArrayList;

import o.c0.c_2;

/**
 * Lists other apps scraped from a fixed page in a two-column staggered grid.
 */
public class MoreAppsActivity
        extends h_2 {

    public AnimatedRecyclerView recyclerView;
    public ImageView backButton;

    public Dialog loadingDialog;
    public String imageUrl;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public String strongText;
    public String paragraphText;
    public ArrayList<String> strongTexts = new ArrayList<>();
    public ArrayList<String> paragraphTexts = new ArrayList<>();

    /**
     * super is not called, so back navigation, from the system key or from backButton, goes only
     * through f_4.a().
     */
    @Override
    public void onBackPressed() {
        f_4.a();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_more_apps);

        ImageView b = findViewById(R.id.banner);
        f.c.a.b.f(this).l(AdManager.bannerImageUrl).C(b);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW).
                        setData(Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome");
                startActivity(intent);
            }
        });
        ImageView ivGame = findViewById(R.id.ivGame);
        // game image with the bundled drawable as placeholder
        ((i_2) f.c.a.b.f(this)
                .l(AdManager.gameImageUrl)
                .l(R.drawable.qureka))
                .C(ivGame);
        ivGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW).
                        setData(Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome");
                startActivity(intent);
            }
        });

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.moreapp_recycleview);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        loadContent();
    }

    public void loadContent() {
        // The fetch and banner load start only when t.i0 is true; otherwise Retry calls this
        // method again, which re-checks and may show a fresh dialog.
        if (t.i0(MoreAppsActivity.this)) {
            new FetchAppsTask().execute();
            AdManager.loadBannerByPriority(MoreAppsActivity.this, null, false);

        } else {
            g_2.a builder = new g_2.a(MoreAppsActivity.this, R.style.Theme_MyDialogForInternet);
            builder.a.f = "No Internet!!\nPlease check your internet connection.";
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    loadContent();
                }
            };
            // message, retry button and non-cancelable flag go straight into the builder's params
            AlertController.b params = builder.a;
            params.i = "Retry";
            params.j = retryListener;
            params.o = false;
            builder.c();
        }
    }

    public class FetchAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Back and outside touches can't cancel this dialog, so it stays until onPostExecute
            // dismisses it.
            loadingDialog = new Dialog(MoreAppsActivity.this);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingDialog.show();
        }

        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // Three independent passes over one document: img src values, strong text, p text.
                // Nothing ties the lists together, so their sizes can differ.
                p.b.h.h_2 document = ((p.b.f.c_2) c_2.e("https://apps.example/home")).b();


                // On IOException the lists keep whatever was added before the failure, and
                // onPostExecute still runs.
                for (p.b.h.h_2 element : document.P("img")) {
                    imageUrl = element.e("src");

                    imageUrls.add(imageUrl);

                }
                for (p.b.h.h_2 element : document.V("strong")) {
                    strongText = element.W();

                    strongTexts.add(strongText);

                }

                for (p.b.h.h_2 element : document.V("p")) {
                    paragraphText = element.W();

                    paragraphTexts.add(paragraphText);

                }


            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismissal also happens after a failed fetch; the adapter then receives whatever was
            // collected, possibly empty lists.
            loadingDialog.dismiss();

            MoreAppAdapter moreAppAdapter = new MoreAppAdapter(MoreAppsActivity.this, imageUrls, strongTexts, paragraphTexts);
            recyclerView.setAdapter(moreAppAdapter);
            moreAppAdapter.a_4.b();
            recyclerView.scheduleLayoutAnimation();
        }
    }

}
