/*
 * Shows one hashtag category. The launching intent supplies parallel lists of category names and
 * page links plus an index, and the page at that index is downloaded and parsed with Jsoup on a
 * background AsyncTask. Each strong element's text becomes a row title, and the paragraph text at
 * the same index becomes its body. The rows go to the RecyclerView adapter with a native ad view
 * inserted after every three. The fetch starts only after a network check, and a non-cancelable
 * loading dialog covers the screen from onPreExecute until onPostExecute.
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;
import app.ui.handlers.HashTagAdResizer;
import app.ui.handlers.HashTagAdListener;
import app.adapter.TagNativeAdAdapter;
import app.util.AdManager;
import app.util.CaptionItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HashTagDetailsActivity
        extends AppCompatActivity {
    public AnimatedRecyclerView recyclerView;
    public ImageView backButton;
    public TextView titleView;
    public LinearLayoutManager layoutManager;
    /**
     * Holds CaptionItem rows and ad views side by side; loadNativeAd expects an ad view at every
     * index it is given.
     */
    public List<Object> items = new ArrayList<>();

    /**
     * Index into both categoryNames and tagLinks, read from the intent; it is 0 when the extra is
     * absent.
     */
    public int position;
    /**
     * Both lists are replaced in onCreate by the intent's lists, so the empty lists created here
     * last only until then. The intent must carry both lists, each with an entry at position, for
     * the title and the fetch to work.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();
    public ArrayList<String> tagLinks = new ArrayList<>();
    /**
     * Created anew by FetchTagsTask in onPreExecute and dismissed in its onPostExecute.
     */
    public Dialog loadingDialog;

    /**
     * Hold only the last strong and paragraph text seen while parsing; afterwards just the two
     * lists below are read.
     */
    public String strongText;
    public String paragraphText;
    /**
     * Filled in document order on the worker thread and read on the UI thread in onPostExecute,
     * which AsyncTask runs only after doInBackground has returned.
     */
    public ArrayList<String> strongTexts = new ArrayList<>();
    public ArrayList<String> paragraphTexts = new ArrayList<>();

    /**
     * super is not called, so back navigation, from the system key or from backButton, goes only
     * through getOnBackPressedDispatcher().
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hashtag);

        ImageView b = findViewById(R.id.banner);
        Glide.with(this).load(AdManager.bannerImageUrl).into(b);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is restricted to a single browser package, so no app chooser is
                // offered.
                // Without Chrome the link opens in another browser.
                Intent intent = new Intent(Intent.ACTION_VIEW).
                        setData(Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The second attempt drops the package restriction, so any app able to view
                    // the URI can handle it.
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
        // Same single-browser-then-any-app fallback as the banner, using the game link.
        ivGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW).
                        setData(Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(intent.setPackage(null));
                }
            }
        });


        // Both lists and the index come from the starting intent, which is read only once, here.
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
        // For a category named Travel, the title reads "Travel - Hashtag".
        titleView.setText(categoryNames.get(position)+" - Hashtag");
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        // Runs last so that recyclerView and the layout manager are set before the task's
        // onPostExecute binds the adapter.
        loadContent();

    }

    public void loadContent() {
        // The fetch and banner load start only when the network is up; otherwise Retry calls this
        // method again, which re-checks and may show a fresh dialog.
        if (AppUtils.isNetworkAvailable(this))
        {
            new FetchTagsTask().execute();

            AdManager.loadBannerByPriority(HashTagDetailsActivity.this, null, false);
        }
        else
        {
            // The dialog has a single Retry button and no negative button, so the screen waits
            // until the network check passes.
            AlertDialog.Builder builder = new AlertDialog.Builder(HashTagDetailsActivity.this,R.style.Theme_MyDialogForInternet);
            builder.setMessage("No Internet!!\nPlease check your internet connection.");
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    loadContent();
                }
            };
            // retry button and non-cancelable flag
            builder.setPositiveButton("Retry", retryListener);
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Positions at or past the end of items are ignored; a position holding anything but an ad view
     * throws ClassCastException. The listener receives the same position.
     */
    public static void loadNativeAd(final HashTagDetailsActivity activity, final int position) {
        if (position < activity.items.size()) {
            Object item = activity.items.get(position);
            if (item instanceof NativeExpressAdView) {
                final NativeExpressAdView adView =
                        (NativeExpressAdView) item;

                adView.setAdListener(new HashTagAdListener(activity, position));
                // A fresh default request is built for every call, with nothing added to it.
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                adView.loadAd(
                        requestBuilder.build());
            } else {
                throw new ClassCastException("Expected item at index "
                        + position + " to be a Native Express ad.");
            }
        }


    }


    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which runs on a
     * worker thread. The task reads tagLinks and position and writes the outer activity's text
     * lists and items.
     */
    public class FetchTagsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Neither Back nor a touch outside can close the dialog, so it stays until
            // onPostExecute dismisses it.
            loadingDialog = new Dialog(HashTagDetailsActivity.this);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            // The transparent background leaves only the loading layout visible, stretched to the
            // full screen width.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingDialog.show();

        }

        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // Blocking HTTP GET that has to stay off the main thread. On IOException the catch
                // keeps whatever was added before the failure, which is nothing if the connection
                // itself failed, and onPostExecute still runs.
                Document document = Jsoup.connect(tagLinks.get(position)).get();


                // select("strong") matches every strong element in the page in document order,
                // nested ones included.
                for (Element element : document.select("strong")) {
                    strongText = element.text();

                    strongTexts.add(strongText);

                }

                // Every p element is matched, so the paragraph count can differ from the strong
                // count.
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
            // A screen closed meanwhile has lost its dialog's window, so it is left alone.
            if (isDestroyed()) return;
            loadingDialog.dismiss();
            // One row is built per strong and paragraph text pair; a text without its pair (a
            // footer paragraph) is dropped.
            for (int i = 0; i < paragraphTexts.size() && i < strongTexts.size(); i++
            ) {
                CaptionItem captionItem = new CaptionItem();
                captionItem.title = strongTexts.get(i);
                captionItem.text = paragraphTexts.get(i);
                items.add(captionItem);

            }
            // Ads are inserted at indexes 3, 7, 11 and so on of the growing list, so each ad
            // follows three rows. With 7 rows the list has size 7: an ad goes in at 3 (size 8),
            // then at 7 (size 9), and 11 > 9 stops the loop, giving R R R A R R R A R. Because the
            // test uses <=, 3 rows give R R R A, and fewer than 3 rows get no ad.
            int itemsPerAd = 3;
            for (int i = itemsPerAd; i <= items.size(); i = i + (itemsPerAd + 1)) {


                NativeExpressAdView mAdView =
                        new NativeExpressAdView(HashTagDetailsActivity.this);
                // Every inserted ad view gets the same unit id from AdManager.
                mAdView.setAdUnitId(AdManager.admobNativeUnitId);
                items.add(i, mAdView);


            }
            // post queues the resizer on the UI thread, so it runs only after this method,
            // including setAdapter below, has returned.
            recyclerView.post(new HashTagAdResizer(HashTagDetailsActivity.this));

            // The 3 passed here is the same number as itemsPerAd above.
            TagNativeAdAdapter tagAdapter = new TagNativeAdAdapter(HashTagDetailsActivity.this, items, 3);

            // Set the adapter of the recyclerview instance to render the native
            // ads.

            recyclerView.setAdapter(tagAdapter);
            tagAdapter.notifyDataSetChanged();

            // Schedules the recycler's layout animation to play on its next layout pass, over the
            // newly bound rows.
            recyclerView.scheduleLayoutAnimation();

            // The Mobile Ads SDK is initialized here, after the ad views have been created and
            // handed to the adapter.
            MobileAds.initialize(
                    HashTagDetailsActivity.this.getApplicationContext(), "YOUR_ADMOB_APP_ID");
        }
    }
}
