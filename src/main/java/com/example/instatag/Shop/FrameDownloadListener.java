/*
 * Click handler for one shop frame: it shows an interstitial by priority and passes its own
 * activity and position on to FrameDownloadCallback.
 */
package com.example.instatag.Shop;

import android.view.View;

import app.util.AdManager;

public class FrameDownloadListener implements View.OnClickListener {
    public final ShopFrameActivity activity;
    public final int position;

    public FrameDownloadListener(ShopFrameActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdManager.showInterstitialByPriority(activity, new FrameDownloadCallback(this));
    }
}
