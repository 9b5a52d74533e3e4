/*
 * Hosts four tabs, Trending, Hashtags, Bio and Captions, and shows each one by swapping its
 * fragment into the container R.id.liner. The screen opens on Trending. A tab click sets the
 * header title, restyles all four tab views so only the chosen one is highlighted, and replaces
 * the container's fragment with a new instance. A network check at startup decides only whether
 * the banner ad loads or a Retry dialog appears. Two promo images open AdManager URLs in one
 * browser package, falling back to any app that can view them.
 */
package com.example.instatag.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.profile.effects.CaptionFragment;
import app.profile.effects.TrendingFragment;
import app.profile.effects.HashTagFragment;
import app.profile.effects.BioFragment;
import app.common.AppUtils;
import app.util.AdManager;
import shared.view.App;

public class MainActivity
        extends AppCompatActivity {


    /**
     * All of these views are looked up in onCreate after setContentView, so they are usable only
     * after that point.
     */
    public ImageView backButton;
    public TextView trendingView, hashtagView, bioView, captionView, titleView;

    /**
     * NewApi is suppressed for the Context.getColor(int) calls below, which exist only from API
     * 23.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_edit);
        // Showing the dialog does not stop onCreate, so banners and tabs below are set up whether
        // or not the network check passed.
        checkInternet();

        ImageView b = findViewById(R.id.banner);
        Glide.with(this).load(AdManager.bannerImageUrl).into(b);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is restricted to a single browser package, so no app chooser is
                // offered.
                // Without that browser the link opens in another one.
                Intent intent = new Intent(Intent.ACTION_VIEW).
                        setData(Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(intent.setPackage(null));
                }
            }
        });
        ImageView ivGame = findViewById(R.id.ivGame);
        Glide.with(this).load(AdManager.gameImageUrl).into(ivGame);
        // The game image uses the same browser fallback as the banner, with the game link.
        ivGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW).
                        setData(Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Retries without the package restriction so that any app able to view the URI
                    // can handle it.
                    startActivity(intent.setPackage(null));
                }
            }
        });

        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.textView1);
        trendingView = findViewById(R.id.trending);
        hashtagView = findViewById(R.id.hashtag);
        captionView = findViewById(R.id.caption);
        bioView = findViewById(R.id.bio);

        // Routed through the onBackPressed override below, so the button behaves like the system
        // Back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Initial highlight for the default tab: white text and a null tint let the view's own
        // background show, and the other three keep their layout styling until a tab is clicked.
        trendingView.setTextColor(getColor(R.color.white));
        trendingView.setBackgroundTintList(null);

        // replace rather than add keeps a single fragment in the container. When the activity is
        // recreated with saved state, the fragment manager restores the last fragment in
        // super.onCreate, and this transaction then swaps Trending back in.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.liner, new TrendingFragment());
        // commit only schedules the transaction, so the fragment attaches after onCreate returns.
        transaction.commit();

        trendingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // App.safeClick receives the clicked view and 500 ms. Nothing here checks a result
                // from it, so the tab switch below follows it unconditionally.
                App.safeClick(v, false, v, 500L);
            

                // Every tab handler follows this pattern: the chosen view gets white text and a
                // null tint, and the other three get black text and a gray tint, so exactly one
                // tab looks selected.
                titleView.setText("Trending");
                trendingView.setTextColor(getColor(R.color.white));
                hashtagView.setTextColor(getColor(R.color.black));
                bioView.setTextColor(getColor(R.color.black));
                captionView.setTextColor(getColor(R.color.black));

                trendingView.setBackgroundTintList(null);
                hashtagView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                bioView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                captionView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));

                // A new fragment instance is created on every click, even on the tab already
                // shown. The transaction is not added to the back stack, so Back does not step
                // through earlier tabs.
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.liner, new TrendingFragment());
                transaction.commit();

            }
        });


        hashtagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
            

                // The same restyle as Trending, with hashtagView as the selected tab.
                titleView.setText("Hashtags");
                trendingView.setTextColor(getColor(R.color.black));
                hashtagView.setTextColor(getColor(R.color.white));
                bioView.setTextColor(getColor(R.color.black));
                captionView.setTextColor(getColor(R.color.black));

                trendingView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                hashtagView.setBackgroundTintList(null);
                bioView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                captionView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));

                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.liner, new HashTagFragment());
                transaction.commit();
            }
        });


        bioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);


                // The same restyle, with bioView as the selected tab.
                titleView.setText("Bio");
                trendingView.setTextColor(getColor(R.color.black));
                hashtagView.setTextColor(getColor(R.color.black));
                bioView.setTextColor(getColor(R.color.white));
                captionView.setTextColor(getColor(R.color.black));

                trendingView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                hashtagView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                bioView.setBackgroundTintList(null);
                captionView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));

                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.liner, new BioFragment());
                transaction.commit();

            }
        });

        captionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                App.safeClick(v, false, v, 500L);


                // The same restyle, with captionView as the selected tab.
                titleView.setText("Captions");
                trendingView.setTextColor(getColor(R.color.black));
                hashtagView.setTextColor(getColor(R.color.black));
                bioView.setTextColor(getColor(R.color.black));
                captionView.setTextColor(getColor(R.color.white));

                trendingView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                hashtagView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                bioView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                captionView.setBackgroundTintList(null);

                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.liner, new CaptionFragment());
                transaction.commit();

            }
        });


    }


    /**
     * super is not called, so back navigation, from the system key or from backButton, goes only
     * through getOnBackPressedDispatcher().
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Only the banner load depends on the network here; the tab fragments are added regardless.
     */
    public void checkInternet() {
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(MainActivity.this, null, false);
        } else {
            // Neither Back nor an outside touch closes this dialog. Pressing Retry closes it and
            // reruns the check, which shows a new dialog if the network is still down.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.Theme_MyDialogForInternet);
            builder.setMessage("Please check your internet connection.");
            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    checkInternet();

                }
            };
            // retry button and non-cancelable flag
            builder.setPositiveButton("Retry", retryListener);
            builder.setCancelable(false);
            builder.show();
        }
    }

}
