// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, not served here).
// There is no ad service behind it: initializing does no work, and a listener hears completion on
// the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // nothing to start: the stand-in never requests ads
    }

    /** The older form that names the AdMob app id; the id is not needed here. */
    public static void initialize(Context context, String applicationCode) {
        initialize(context);
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initialize(context);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationComplete(new InitializationStatus() {
                    });
                }
            });
        }
    }
}
