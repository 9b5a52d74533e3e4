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
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import d.b.k.g_2;
import d.b.k.h_2;
import d.y.t;

import f.c.a.i_2;
import app.ui.handlers.HashTagAdResizer;
import app.ui.handlers.HashTagAdListener;
import app.adapter.TagNativeAdAdapter;
import app.util.AdManager;
import app.util.CaptionItem;
import f.g.b.c.a.f_2;
import f.g.b.c.a.q_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.c0.c_2;

/**
 * Shows the hashtag text for one category, scraped from the page at tagLinks[position], with an ad
 * view after every three caption rows.
 */
public class HashTagDetailsActivity
        extends h_2 {
    public AnimatedRecyclerView recyclerView;
    public ImageView backButton;
    public TextView titleView;
    public LinearLayoutManager layoutManager;
    /**
     * Holds CaptionItem rows and q_2 ad views side by side; loadNativeAd expects a q_2 at every
     * index it is given.
     */
    public List<Object> items = new ArrayList<>();

    public int position;
    public ArrayList<String> categoryNames = new ArrayList<>();
    public ArrayList<String> tagLinks = new ArrayList<>();
    public Dialog loadingDialog;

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
        setContentView(R.layout.activity_hashtag);

        ImageView b = findViewById(R.id.banner);
        f.c.a.b.f(this).l(AdManager.bannerImageUrl).C(b);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is restricted to a single browser package, so no app chooser is
                // offered.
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


        // The caller must supply "category_name", "tags_links" and "position"; position indexes
        // both lists and defaults to 0 when absent.
        categoryNames = getIntent().getStringArrayListExtra("category_name");
        tagLinks = getIntent().getStringArrayListExtra("tags_links");
        position = getIntent().getIntExtra("position",0);
        recyclerView = findViewById(R.id.tagRecycleView);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.textView);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setText(categoryNames.get(position)+" - Hashtag");
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        loadContent();

    }

    public void loadContent() {
        // The fetch and banner load start only when t.i0 is true; otherwise Retry calls this
        // method again, which re-checks and may show a fresh dialog.
        if (t.i0(this))
        {
            new FetchTagsTask().execute();

            AdManager.loadBannerByPriority(HashTagDetailsActivity.this, null, false);
        }
        else
        {
            g_2.a builder = new g_2.a(HashTagDetailsActivity.this,R.style.Theme_MyDialogForInternet);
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

    /**
     * Positions at or past the end of items are ignored; a position holding anything but a q_2
     * throws ClassCastException. The listener receives the same position.
     */
    public static void loadNativeAd(final HashTagDetailsActivity activity, final int position) {
        if (position < activity.items.size()) {
            Object item = activity.items.get(position);
            if (item instanceof q_2) {
                final q_2 adView =
                        (q_2) item;

                adView.setAdListener(new HashTagAdListener(activity, position));
                f_2.a requestBuilder = new f_2.a();
                adView.a(new f_2(
                        requestBuilder));
            } else {
                throw new ClassCastException("Expected item at index "
                        + position + " to be a Native Express ad.");
            }
        }


    }


    public class FetchTagsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is built for each run; back and outside touches can't cancel it, so it
            // stays until onPostExecute dismisses it.
            loadingDialog = new Dialog(HashTagDetailsActivity.this);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingDialog.show();

        }

        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // Runs off the main thread. On IOException the lists keep whatever was added
                // before the failure, and onPostExecute still runs with them.
                p.b.h.h_2 document = ((p.b.f.c_2) c_2.e(tagLinks.get(position))).b();


                // strongTexts and paragraphTexts are only appended to, never cleared; entry i of
                // each list becomes one row later.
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
            loadingDialog.dismiss();
            // The row count follows paragraphTexts, so strongTexts needs at least as many entries;
            // any extra strong texts are dropped.
            for (int i = 0; i < paragraphTexts.size(); i++
            ) {
                CaptionItem captionItem = new CaptionItem();
                captionItem.title = strongTexts.get(i);
                captionItem.text = paragraphTexts.get(i);
                items.add(captionItem);

            }
            // Ads go at indices 3, 7, 11, ... and the bound is rechecked as each insert grows the
            // list. With 8 captions: ad at 3 (size 9), ad at 7 (size 10), then 11 > 10 stops.
            // Because of <=, exactly 3 captions still get one ad appended at index 3.
            int homeInterval = 3;
            for (int i = homeInterval; i <= items.size(); i = i + (homeInterval + 1)) {


                q_2 mAdView =
                        new q_2(HashTagDetailsActivity.this);
                mAdView.setAdUnitId(AdManager.admobNativeUnitId);
                items.add(i, mAdView);


            }
            // The posted runnable runs only after this method returns, so the adapter set below is
            // already attached.
            recyclerView.post(new HashTagAdResizer((HashTagDetailsActivity)HashTagDetailsActivity.this));

            TagNativeAdAdapter tagAdapter = new TagNativeAdAdapter(HashTagDetailsActivity.this, items, 3);

            // Set the adapter of the recyclerview instance to render the native
            // ads.

            recyclerView.setAdapter(tagAdapter);
            tagAdapter.a_4.b();

            recyclerView.scheduleLayoutAnimation();

            t.a0(
                    HashTagDetailsActivity.this.getApplicationContext(), "YOUR_ADMOB_APP_ID");
        }
    }
}
