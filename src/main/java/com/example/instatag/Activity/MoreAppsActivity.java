/*
 * Lists other apps in a two-column staggered grid, built from one web page that is fetched and
 * parsed with Jsoup in a background AsyncTask. Every img src, strong text and paragraph text on
 * the page goes into its own list, and the three lists are passed to MoreAppAdapter unchanged. The
 * fetch waits for a network check that offers a Retry dialog on failure, and a non-cancelable
 * loading dialog covers the screen until parsing ends. Two promo images at the top open AdManager
 * URLs in a browser.
 */
package com.example.instatag.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;
import app.adapter.MoreAppAdapter;
import app.util.AdManager;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class MoreAppsActivity
        extends AppCompatActivity {

    public AnimatedRecyclerView recyclerView;
    public ImageView backButton;

    public Dialog loadingDialog;
    /**
     * The single-value fields hold only the last value seen while parsing; the three lists are
     * filled on the worker thread and read in onPostExecute.
     */
    public String imageUrl;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public String strongText;
    public String paragraphText;
    public ArrayList<String> strongTexts = new ArrayList<>();
    public ArrayList<String> paragraphTexts = new ArrayList<>();

    /**
     * Back navigation, from the system key or from backButton, goes through super.onBackPressed().
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_more_apps);

        ImageView banner = findViewById(R.id.banner);
        Glide.with(this).load(AdManager.bannerImageUrl).into(banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is restricted to one browser package first, so no chooser appears.
                Intent intent = new Intent(Intent.ACTION_VIEW).
                        setData(Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Without that browser, the package restriction is dropped so that any app
                    // able to view the URI handles it.
                    startActivity(intent.setPackage(null));
                }
            }
        });
        ImageView ivGame = findViewById(R.id.ivGame);
        // game image with the bundled drawable as placeholder
        Glide.with(this)
                .load(AdManager.gameImageUrl)
                .placeholder(R.drawable.qureka)
                .into(ivGame);
        ivGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The game image uses the same single-browser-then-any-app fallback, with the game
                // link.
                Intent intent = new Intent(Intent.ACTION_VIEW).
                        setData(Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(intent.setPackage(null));
                }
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
        // Two vertical columns; items keep their own heights, so the columns can end at different
        // lengths.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // Runs after recyclerView and its layout manager are set, which onPostExecute relies on.
        loadContent();
    }

    public void loadContent() {
        // The fetch and banner load start only when the network is available; otherwise Retry
        // calls this method again, which re-checks and may show a fresh dialog.
        if (AppUtils.isNetworkAvailable(MoreAppsActivity.this)) {
            new FetchAppsTask().execute();
            AdManager.loadBannerByPriority(MoreAppsActivity.this, null, false);

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MoreAppsActivity.this, R.style.Theme_MyDialogForInternet);
            builder.setMessage("No Internet!!\nPlease check your internet connection.");
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    loadContent();
                }
            };
            builder.setPositiveButton("Retry", retryListener);
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which runs on a
     * worker thread and fills the activity's three lists.
     */
    public class FetchAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Neither Back nor an outside touch closes the dialog; only onPostExecute dismisses
            // it.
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

                // Blocking HTTP GET, kept off the main thread. On IOException the lists keep
                // whatever was added before the failure.
                Document document = Jsoup.connect("https://apps.example/home").get();


                // Every img element in the page is collected. attr("src") returns the attribute as
                // written, so a relative path stays relative.
                for (Element element : document.getElementsByTag("img")) {
                    imageUrl = element.attr("src");

                    imageUrls.add(imageUrl);

                }
                // The three lists are filled independently, so their sizes can differ; nothing
                // here pairs them or trims them to a common length.
                for (Element element : document.select("strong")) {
                    strongText = element.text();

                    strongTexts.add(strongText);

                }

                for (Element element : document.select("p")) {
                    paragraphText = element.text();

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
            // A screen closed meanwhile has lost its dialog's window, so it is left alone.
            if (isDestroyed()) return;
            loadingDialog.dismiss();

            // The adapter receives the activity's own list objects rather than copies made here.
            MoreAppAdapter moreAppAdapter = new MoreAppAdapter(MoreAppsActivity.this, imageUrls, strongTexts, paragraphTexts);
            recyclerView.setAdapter(moreAppAdapter);
            moreAppAdapter.notifyDataSetChanged();
            // Schedules the grid's layout animation to play on its next layout pass, over the
            // newly bound items.
            recyclerView.scheduleLayoutAnimation();
        }
    }

}
