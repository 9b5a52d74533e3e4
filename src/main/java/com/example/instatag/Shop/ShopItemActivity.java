/*
 * Hub screen for the shop: it shows promo banners like ShopFrameActivity and four cards that each
 * open one section (backgrounds, covers, stickers or frames) after an interstitial ad. onCreate
 * checks connectivity and then wires the cards, and onResume reloads the banner and native ads
 * each time the screen returns to the front. No data is passed to the section activities; each is
 * started with a plain Intent.
 */
package com.example.instatag.Shop;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import com.bumptech.glide.Glide;

import app.common.AppUtils;
import app.util.AdManager;

public class ShopItemActivity extends AppCompatActivity {
    public ImageView backButton;
    /**
     * Each card's click follows the same steps: a short disable, then an interstitial, then
     * navigation.
     */
    public CardView backgroundCard,coversCard,stickersCard,framesCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.activity_shop_item);
        ImageView ivCtech = (ImageView) findViewById(R.id.banner);
        Glide.with(this).load(AdManager.bannerImageUrl).into(ivCtech);
        ivCtech.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opening is tried first with the intent limited to one browser package;
                // ActivityNotFoundException falls back to a plain VIEW intent any handler can
                // take.
                try {
                    ShopItemActivity.this.startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    ShopItemActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.bannerLinkUrl)));
                }
            }
        });
        // This banner shows quizBannerImageUrl but opens gameLinkUrl, the same link as ivGame
        // below.
        ImageView QivCtech = (ImageView) findViewById(R.id.Qbanner);
        Glide.with(this).load(AdManager.quizBannerImageUrl).into(QivCtech);
        QivCtech.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    ShopItemActivity.this.startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    ShopItemActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.gameLinkUrl)));
                }
            }
        });
        ImageView ivGame = (ImageView) findViewById(R.id.ivGame);
        Glide.with(this).load(AdManager.gameImageUrl)
                .placeholder(R.drawable.qureka).into(ivGame);
        ivGame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    ShopItemActivity.this.startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    ShopItemActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.gameLinkUrl)));
                }
            }
        });
        backButton = (ImageView) findViewById(R.id.iv_back);
        backgroundCard = (CardView) findViewById(R.id.background);
        coversCard = (CardView) findViewById(R.id.covers);
        stickersCard = (CardView) findViewById(R.id.stickers);
        framesCard = (CardView) findViewById(R.id.frames);
        // Runs before the listeners are set, but the offline dialog cannot be cancelled, so it
        // blocks the cards until a connection is found.
        checkInternet();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        backgroundCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the card for 500 ms drops repeated taps in that window, so a double
                // tap does not request two interstitials or open the section twice.
                v.setEnabled(false);
                v.postDelayed(() -> v.setEnabled(true), 500);

                // The section opens only from onAdFinished, so navigation waits until AdManager
                // reports the ad flow is over.
                AdManager.showInterstitialByPriority(ShopItemActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(ShopItemActivity.this, ShopBackgroundActivity.class));
                    }
                });
            }
        });

        coversCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                v.postDelayed(() -> v.setEnabled(true), 500);

                AdManager.showInterstitialByPriority(ShopItemActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(ShopItemActivity.this, ShopCoverActivity.class));
                    }
                });
            }
        });

        stickersCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                v.postDelayed(() -> v.setEnabled(true), 500);

                AdManager.showInterstitialByPriority(ShopItemActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(ShopItemActivity.this, ShopStickerActivity.class));
                    }
                });
            }
        });

        framesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                v.postDelayed(() -> v.setEnabled(true), 500);

                AdManager.showInterstitialByPriority(ShopItemActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(ShopItemActivity.this, ShopFrameActivity.class));
                    }
                });
            }
        });
    }

    @SuppressLint("NewApi")
    public void checkInternet() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please check your internet connection!");
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkInternet();
                }
            };
            builder.setPositiveButton("Retry", listener);
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void onResume() {
        // Ads are reloaded on every resume, including the first one right after onCreate and each
        // return from a section screen.
        super.onResume();
        AdManager.loadBannerByPriority(this, null, false);
        AdManager.loadNativeByPriority(this, null);
    }
}
