package com.example.instatag.Shop;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import d.b.k.g_2;
import d.b.k.h_2;
import d.y.t;

import f.c.a.b;
import f.c.a.i_2;
import app.util.AdManager;

public class ShopItemActivity extends h_2 {
    public ImageView backButton;
    public CardView backgroundCard,coversCard,stickersCard,framesCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.activity_shop_item);
        ImageView ivCtech = (ImageView) findViewById(R.id.banner);
        b.f(this).l(AdManager.bannerImageUrl).C(ivCtech);
        ivCtech.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ShopItemActivity.this.startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome"));
            }
        });
        ImageView QivCtech = (ImageView) findViewById(R.id.Qbanner);
        b.f(this).l(AdManager.quizBannerImageUrl).C(QivCtech);
        QivCtech.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ShopItemActivity.this.startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome"));
            }
        });
        ImageView ivGame = (ImageView) findViewById(R.id.ivGame);
        ((i_2) b.f(this).l(AdManager.gameImageUrl)
                .l((int) R.drawable.qureka)).C(ivGame);
        ivGame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ShopItemActivity.this.startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome"));
            }
        });
        backButton = (ImageView) findViewById(R.id.iv_back);
        backgroundCard = (CardView) findViewById(R.id.background);
        coversCard = (CardView) findViewById(R.id.covers);
        stickersCard = (CardView) findViewById(R.id.stickers);
        framesCard = (CardView) findViewById(R.id.frames);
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
                v.setEnabled(false);
                v.postDelayed(() -> v.setEnabled(true), 500);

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
        if (!t.i0(this)) {
            g_2.a builder = new g_2.a(this);
            builder.a.f = "Please check your internet connection!";
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkInternet();
                }
            };
            AlertController.b params = builder.a;
            params.i = "Retry";
            params.j = listener;
            params.o = false;
            builder.c();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.loadBannerByPriority(this, null, false);
        AdManager.loadNativeByPriority(this, null);
    }
}
