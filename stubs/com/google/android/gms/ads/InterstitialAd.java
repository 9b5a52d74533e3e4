// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK, not served
// here). It never holds an ad: loadAd tells the listener onAdFailedToLoad(ERROR_CODE_NO_FILL) on
// the main looper, isLoaded answers false and show has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private final Context context;
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Runs without a unit id set; the SDK's loadAd throws IllegalStateException then.
     */
    public void loadAd(AdRequest adRequest) {
        final AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // no ad is ever loaded, so there is nothing to show
    }
}
