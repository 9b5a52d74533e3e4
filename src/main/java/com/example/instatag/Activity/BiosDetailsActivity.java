/*
 * Shows the paragraphs of one web page as a scrolling list with ad views mixed in. onCreate reads
 * two parallel lists of names and links plus a position from the starting intent, titles the
 * screen from the name at that position, and calls fetchBios. With a network, BioLoadTask shows a
 * loading dialog and collects every <p> text of the matching link's page on a background thread.
 * On the main thread it then wraps each text in a CaptionItem, inserts ad views and installs the
 * adapter. Without a network, a retry dialog calls fetchBios again.
 */
package com.example.instatag.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;

import app.ui.handlers.BiosAdListener;
import app.ui.handlers.BiosAdResizer;
import app.adapter.BioAdapter;
import app.util.AdManager;
import app.util.CaptionItem;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BiosDetailsActivity extends AppCompatActivity {





    /**
     * The mixed list handed to the adapter holds CaptionItem entries for texts and
     * NativeExpressAdView entries for ads, so code reading it must check each item's type.
     */
    public List<Object> bios = new ArrayList<>();
    public AnimatedRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Replaced in onCreate by the intent's lists; both are indexed by c_position, so they must be
     * parallel and must hold that index.
     */
    public ArrayList<String> bio_name = new ArrayList<>();
    public ArrayList<String> bio_descriptionlink = new ArrayList<>();
    /**
     * Defaults to 0 when the intent has no position extra.
     */
    public int c_position;
    public TextView textView;
    public ImageView back_button ;
    /**
     * Holds the last paragraph text read and serves only as a scratch value inside the download
     * loop.
     */
    public String texts;
    /**
     * Filled on the background thread and read in onPostExecute; AsyncTask makes the background
     * writes visible on the main thread before onPostExecute runs.
     */
    public ArrayList<String> bioTexts = new ArrayList<>();
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is only shown while a task is
     * running.
     */
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which would otherwise throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bios);
        ImageView bannerAd = findViewById(R.id.banner);
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(AdManager.bannerImageUrl).into(bannerAd);

        bannerAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPackage limits the intent to Chrome; startActivity throws
                // ActivityNotFoundException where Chrome is not installed.
                // It is caught and the link opens in another browser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.bannerLinkUrl)));
                }
            }
        });
        ImageView game = findViewById(R.id.ivGame);
        Glide.with(this)
                .load(AdManager.gameImageUrl)
                .placeholder(R.drawable.qureka)
                .into(game);
        game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same fallback as the banner: the package-limited intent is tried first, then
                    // any handler of the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.gameLinkUrl)));
                }
            }
        });

        bio_name = this.getIntent().getStringArrayListExtra("bio_name");
        bio_descriptionlink = this.getIntent().getStringArrayListExtra("bio_links");
        c_position = this.getIntent().getIntExtra("position", 0);
        back_button = findViewById(R.id.iv_back);
        textView = findViewById(R.id.textView);
        back_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Throws when the intent lacks the bio_name list or the list has no entry at c_position.
        textView.setText(bio_name.get(c_position) + " - Bio");
        recyclerView = findViewById(R.id.biosRecycleview);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        fetchBios();

    }

    @Override
    public void onBackPressed() {
        // Routes the press through the back dispatcher so any registered callbacks see it before
        // the activity closes.
        getOnBackPressedDispatcher().onBackPressed();
    }

    public void fetchBios() {
        // Checks connectivity only at call time; a download that later fails still leaves the list
        // empty.
        if(AppUtils.isNetworkAvailable(this))
        {
            new BioLoadTask().execute();

            AdManager.loadBannerByPriority(this, null, false);

        }
        else
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.Theme_MyDialogForInternet);

            alertDialog.setMessage("No Internet!!\nPlease check your internet connection.");


            // Retry calls fetchBios again, which repeats the check and shows a fresh dialog if the
            // network is still down; because the dialog is not cancelable, Retry is the only way
            // to close it.
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fetchBios();
                }
            };
            alertDialog.setPositiveButton("Retry", retryListener);
            alertDialog.setCancelable(false);
            alertDialog.show();


        }
    }



    public class BioLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(BiosDetailsActivity.this);
            dialog.setContentView(R.layout.loading_layout);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // A transparent background and full-width layout let the loading layout show without
            // the dialog's default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }

        @Override
        @SuppressLint("WrongThread")
        public Void doInBackground(Void... voids) {
            try {
                // Uses the link at the same index as the title; Jsoup fetches and parses the page
                // on this background thread.
                Connection connection = Jsoup.connect(bio_descriptionlink.get(c_position));
                // Each <p> element becomes one entry in document order, with its nested text
                // flattened by text().
                Elements paragraphElements = connection.get().select("p");
                for (Element element : paragraphElements) {
                    texts = element.text();
                    bioTexts.add(texts);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A screen closed meanwhile has lost its dialog's window, so it is left alone.
            if (isDestroyed()) return;
            dialog.dismiss();
            // Texts become CaptionItem entries with only bio set, keeping page order.
            for (int i = 0; i < bioTexts.size(); i++) {
                CaptionItem caption = new CaptionItem();
                caption.bio = bioTexts.get(i);
                bios.add(caption);
            }


                // Insert a native ad after every three items.
                for (int i = 3; i <= bios.size(); i += 4) {
                    NativeExpressAdView adView = new NativeExpressAdView(BiosDetailsActivity.this);
                    adView.setAdUnitId(AdManager.admobNativeUnitId);

                    bios.add(i, adView);
                }
            // Posted so that it runs later on the main thread, after the adapter below is in
            // place.
            recyclerView.post(new BiosAdResizer(BiosDetailsActivity.this));

            RecyclerView.Adapter adapter = new BioAdapter(BiosDetailsActivity.this, bios, 3);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();

            Context applicationContext = getApplicationContext();
            // The application context keeps the ads SDK from holding this activity; this line runs
            // each time a load finishes.
            MobileAds.initialize(applicationContext, "ca-app-pub-0000000000000000~0000000000");



        }
    }


    /**
     * An index past the end of bios is ignored, but a slot holding anything other than an ad view
     * throws, so callers must pass only the insertion loop's indexes 3, 7, 11 and so on. Each call
     * attaches a listener bound to that slot and starts a fresh ad request.
     */
    public static void setupNativeAd(BiosDetailsActivity mainActivity, int index) {
        if(index < mainActivity.bios.size()) {
            Object item = mainActivity.bios.get(index);
            if(item instanceof NativeExpressAdView) {
                NativeExpressAdView adView = (NativeExpressAdView) item;
                adView.setAdListener(new BiosAdListener(mainActivity, index));
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else {
                throw new ClassCastException("Expected item at index " + index + " to be a Native Express ad.");
            }
        }
    }


}
