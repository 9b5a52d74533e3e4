package com.example.instatag.Activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.sixsonic.instaplus.tag.bio.caption.R;

import d.b.k.g_2;
import d.b.k.h_2;
import d.o.d.a0;
import d.o.d.r;
import d.y.t;

import app.profile.effects.CaptionFragment;
import app.profile.effects.TrendingFragment;
import app.profile.effects.HashTagFragment;
import app.profile.effects.BioFragment;
import app.util.AdManager;

/**
 * Home screen with four tabs (Trending, Hashtags, Bio, Captions); each tab click puts a new
 * fragment into R.id.liner.
 */
public class MainActivity
        extends h_2 {


    public ImageView backButton;
    public TextView trendingView, hashtagView, bioView, captionView, titleView;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_edit);
        // Showing the dialog does not stop onCreate, so banners and tabs below are set up whether
        // or not t.i0 passed.
        checkInternet();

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
        f.c.a.b.f(this).l(AdManager.gameImageUrl).C(ivGame);
        ivGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW).
                        setData(Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome");
                startActivity(intent);
            }
        });

        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.textView1);
        trendingView = findViewById(R.id.trending);
        hashtagView = findViewById(R.id.hashtag);
        captionView = findViewById(R.id.caption);
        bioView = findViewById(R.id.bio);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The starting look matches a click on Trending: white text and no tint. The other tabs
        // keep their layout colors until some tab is clicked.
        trendingView.setTextColor(getColor(R.color.white));
        trendingView.setBackgroundTintList(null);

        // Trending is the first fragment shown, in the same container the tab listeners use.
        r supportFragmentManager = q();
        a0 transaction = new d.o.d.a(supportFragmentManager);
        transaction.g(R.id.liner, new TrendingFragment());
        transaction.c();

        // Every tab listener resets all four tabs: the selected one gets white text and a null
        // tint, the rest black text and a gray tint. Adding a tab means updating every listener.
        trendingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f.b.a.a.a.q(v, false, v, 500L);
            

                // A new fragment is created on every click, even when that tab is already showing.
                titleView.setText("Trending");
                trendingView.setTextColor(getColor(R.color.white));
                hashtagView.setTextColor(getColor(R.color.black));
                bioView.setTextColor(getColor(R.color.black));
                captionView.setTextColor(getColor(R.color.black));

                trendingView.setBackgroundTintList(null);
                hashtagView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                bioView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                captionView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));

                r supportFragmentManager = q();
                a0 transaction = new d.o.d.a(supportFragmentManager);
                transaction.g(R.id.liner, new TrendingFragment());
                transaction.c();

            }
        });


        hashtagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f.b.a.a.a.q(v, false, v, 500L);
            

                titleView.setText("Hashtags");
                trendingView.setTextColor(getColor(R.color.black));
                hashtagView.setTextColor(getColor(R.color.white));
                bioView.setTextColor(getColor(R.color.black));
                captionView.setTextColor(getColor(R.color.black));

                trendingView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                hashtagView.setBackgroundTintList(null);
                bioView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                captionView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));

                r supportFragmentManager = q();
                a0 transaction = new d.o.d.a(supportFragmentManager);
                transaction.g(R.id.liner, new HashTagFragment());
                transaction.c();
            }
        });


        bioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f.b.a.a.a.q(v, false, v, 500L);


                titleView.setText("Bio");
                trendingView.setTextColor(getColor(R.color.black));
                hashtagView.setTextColor(getColor(R.color.black));
                bioView.setTextColor(getColor(R.color.white));
                captionView.setTextColor(getColor(R.color.black));

                trendingView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                hashtagView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                bioView.setBackgroundTintList(null);
                captionView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));

                r supportFragmentManager = q();
                a0 transaction = new d.o.d.a(supportFragmentManager);
                transaction.g(R.id.liner, new BioFragment());
                transaction.c();

            }
        });

        captionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                f.b.a.a.a.q(v, false, v, 500L);


                titleView.setText("Captions");
                trendingView.setTextColor(getColor(R.color.black));
                hashtagView.setTextColor(getColor(R.color.black));
                bioView.setTextColor(getColor(R.color.black));
                captionView.setTextColor(getColor(R.color.white));

                trendingView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                hashtagView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                bioView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                captionView.setBackgroundTintList(null);

                r supportFragmentManager = q();
                a0 transaction = new d.o.d.a(supportFragmentManager);
                transaction.g(R.id.liner, new CaptionFragment());
                transaction.c();

            }
        });


    }


    /**
     * super is not called, so back navigation, from the system key or from backButton, goes only
     * through f_4.a().
     */
    @Override
    public void onBackPressed() {
        f_4.a();
    }

    /**
     * Only the banner load depends on t.i0 here; the tab fragments are added regardless.
     */
    public void checkInternet() {
        if (t.i0(this)) {
            AdManager.loadBannerByPriority(MainActivity.this, null, false);
        } else {
            g_2.a builder = new g_2.a(MainActivity.this, R.style.Theme_MyDialogForInternet);
            builder.a.f = "Please check your internet connection.";
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Retry re-runs the whole check and may show a fresh dialog; nothing else is
                    // retried.
                    checkInternet();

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

}
