/*
 * Fetches one web page and shows its paragraph texts as a list of captions with ad views between
 * them. The starting intent supplies a list of names, a parallel list of links and a position: the
 * name titles the screen and the link chooses the page. fetchCaptions starts CaptionLoadTask when
 * a network is present, and otherwise shows a dialog that retries. The task shows a loading dialog
 * and reads each <p> element's text off the main thread. It then builds the mixed list and
 * attaches a CaptionAdapter, and setupNativeAd later loads an ad into one of the inserted slots.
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

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;

import app.ui.handlers.CaptionAdListener;
import app.ui.handlers.CaptionAdResizer;
import app.adapter.CaptionAdapter;
import app.util.AdManager;
import app.util.CaptionItem;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CaptionDetailsActivity extends AppCompatActivity {


    /**
     * Holds CaptionItem objects and NativeExpressAdView objects in one list, which is why its
     * element type is Object.
     */
    public List<Object> captions = new ArrayList<>();
    public AnimatedRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Replaced in onCreate by the caplink_links extra, and index c_position must exist in it.
     */
    public ArrayList<String> captionlinks = new ArrayList<>();
    public int c_position;
    public TextView textView;
    public ImageView back_button ;
    public String texts;
    /**
     * Paragraph texts gathered by the background task; only onPostExecute reads them.
     */
    public ArrayList<String> text = new ArrayList<>();
    public Dialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_caption);
        ImageView bannerAd = findViewById(R.id.banner);
        Glide.with(this).load(AdManager.bannerImageUrl).into(bannerAd);

        bannerAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limited to Chrome by setPackage; if Chrome is not installed, startActivity
                // throws ActivityNotFoundException.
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
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.gameLinkUrl)));
                }
            }
        });


        // captionnames is declared at the end of the class, but its initializer runs at
        // construction, before this line replaces it with the intent's list, or with null if the
        // extra is missing.
        captionnames = this.getIntent().getStringArrayListExtra("caption_name");
        captionlinks = this.getIntent().getStringArrayListExtra("caplink_links");
        c_position = this.getIntent().getIntExtra("position", 0);
        back_button = findViewById(R.id.iv_back);
        textView = findViewById(R.id.textView);
        recyclerView = findViewById(R.id.captionRecycleview);
        back_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Fails if caption_name was missing or has fewer than c_position + 1 entries.
        textView.setText(captionnames.get(c_position) + " - Caption");


        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        fetchCaptions();

    }

    @Override
    public void onBackPressed() {
        // Lets the dispatcher hand the press to any registered callbacks first.
        getOnBackPressedDispatcher().onBackPressed();
    }

    public void fetchCaptions() {
        if (AppUtils.isNetworkAvailable(this)) {
            // Each call creates a new task; AsyncTask.execute runs tasks one at a time on a shared
            // serial executor.
            new CaptionLoadTask().execute();
            AdManager.loadBannerByPriority(this, null, false);

        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.Theme_MyDialogForInternet);

            alertDialog.setMessage("No Internet!!\nPlease check your internet connection.");


            // Retry reruns fetchCaptions, which checks the network again; since the dialog is not
            // cancelable, this button is the only way to close it.
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fetchCaptions();
                }
            };
            alertDialog.setPositiveButton("Retry", retryListener);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    public class CaptionLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity's field so that onPostExecute can dismiss it.
            dialog = new Dialog(CaptionDetailsActivity.this);
            dialog.setContentView(R.layout.loading_layout);
            dialog.setCancelable(false);
            // Together with setCancelable(false), this keeps the dialog up until the task
            // dismisses it, because neither back nor an outside touch closes it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }

        @Override
        @SuppressLint("WrongThread")
        public Void doInBackground(Void... voids) {
            try {
                // The page is chosen from the caplink_links list by the same position that picked
                // the title.
                Connection pageConnection = Jsoup.connect(captionlinks.get(c_position));
                // connection.get() performs the GET request and parses the response, and
                // select("p") returns all paragraph elements in document order.
                Elements paragraphElements = pageConnection.get().select("p");
                for (Element element : paragraphElements) {
                    texts = element.text();
                    text.add(texts);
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
            // Each CaptionItem gets only its caption field set here, whereas the bio screen sets
            // bio.
            for (int i = 0; i < text.size(); i++) {
                CaptionItem caption = new CaptionItem();
                caption.caption = text.get(i);
                captions.add(caption);
            }


                // Insert a native ad after every three items.
                for (int i = 3; i <= captions.size(); i += 4) {

                    NativeExpressAdView adView = new NativeExpressAdView(CaptionDetailsActivity.this);
                    adView.setAdUnitId(AdManager.admobNativeUnitId);

                    captions.add(i, adView);
                }
            recyclerView.post(new CaptionAdResizer(CaptionDetailsActivity.this));

                // setAdapter binds the list directly, so no separate change notification is needed
                // here.
                CaptionAdapter adapter = new CaptionAdapter(CaptionDetailsActivity.this, captions, 3);
            recyclerView.setAdapter(adapter);

           Context applicationContext = getApplicationContext();
           // Passing the application context keeps the SDK from holding this activity; this runs
           // on every finished load.
           MobileAds.initialize(applicationContext, "ca-app-pub-0000000000000000~0000000000");




        }

    }

    /**
     * An out-of-range index is skipped, but an in-range slot that is not an ad view throws. Each
     * call sets a listener bound to this activity and index and then sends a new AdRequest.
     */
    public static void setupNativeAd(CaptionDetailsActivity mainActivity, int index) {
        if(index < mainActivity.captions.size()) {
            Object item = mainActivity.captions.get(index);
            if(item instanceof NativeExpressAdView) {
                NativeExpressAdView adView = (NativeExpressAdView) item;
                adView.setAdListener(new CaptionAdListener(mainActivity, index));
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else {
                throw new ClassCastException("Expected item at index " + index + " to be a Native Express ad.");
            }
        }
    }

    /**
     * Its position in the class does not matter, because field initializers all run at
     * construction, before onCreate.
     */
    public ArrayList<String> captionnames = new ArrayList<>();

}
