package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.ui.handlers.NetworkRequestActivity;

import f.g.b.c.a.c_2;
import f.g.b.c.a.f_2;
import f.g.b.c.a.g_2;
import f.g.b.c.a.i_2;
import f.g.b.c.a.n_2;
import f.g.b.c.a.v;
import f.g.b.c.a.y.k_2;
import f.g.b.c.g.a.iq2;
import f.g.b.c.g.a.lq2;
import f.g.b.c.g.a.m5;
import f.g.b.c.g.a.mq2;
import f.g.b.c.g.a.q0;
import f.g.b.c.g.a.sm2;
import f.g.b.c.g.a.ym2;
import f.g.b.c.g.a.z2;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    static {
        // entry 10 is read but not kept
        String unusedValue10 = NetworkRequestActivity.items.get(10).dataValue;
    }

    /**
     * Each of these fields copies its value from items once, when AdManager is first loaded. items
     * must already hold entries up to index 48 by then, and later changes to an entry are not seen
     * here.
     */
    public static String secondaryAdKey = NetworkRequestActivity.items.get(11).dataValue;

    public static String fbNativeBannerUnitId = NetworkRequestActivity.items.get(17).dataValue;

    public static String fbInterstitialUnitId = NetworkRequestActivity.items.get(18).dataValue;

    public static String fbNativeUnitId = NetworkRequestActivity.items.get(19).dataValue;

    public static String configValue32 = NetworkRequestActivity.items.get(32).dataValue;
    public static String configValue33 = NetworkRequestActivity.items.get(33).dataValue;
    public static String configValue34 = NetworkRequestActivity.items.get(34).dataValue;
    public static String configValue35 = NetworkRequestActivity.items.get(35).dataValue;
    public static String configValue36 = NetworkRequestActivity.items.get(36).dataValue;
    public static String configValue37 = NetworkRequestActivity.items.get(37).dataValue;

    static {
        // entry 38 is read but not kept
        String unusedValue38 = NetworkRequestActivity.items.get(38).dataValue;
    }

    public static String configValue39 = NetworkRequestActivity.items.get(39).dataValue;
    public static String configValue40 = NetworkRequestActivity.items.get(40).dataValue;
    public static String configValue41 = NetworkRequestActivity.items.get(41).dataValue;
    public static String configValue42 = NetworkRequestActivity.items.get(42).dataValue;
    public static String configValue43 = NetworkRequestActivity.items.get(43).dataValue;
    public static String configValue44 = NetworkRequestActivity.items.get(44).dataValue;
    public static String configValue45 = NetworkRequestActivity.items.get(45).dataValue;
    public static String configValue46 = NetworkRequestActivity.items.get(46).dataValue;
    public static String configValue47 = NetworkRequestActivity.items.get(47).dataValue;
    public static String configValue48 = NetworkRequestActivity.items.get(48).dataValue;

    public static Activity mainActivity;
    public static Activity currentActivity;


    public static LinearLayout fbNativeAdView;


    public static String adMobAppId = "ca-app-pub-0000000000000000~0000000000";  //AdMob app id


    //AdMob unit ID's
    public static String googleBannerUnitId = NetworkRequestActivity.items.get(6).dataValue;
    public static String googleInterstitialUnitId = NetworkRequestActivity.items.get(7).dataValue;

    public static String admobNativeUnitId = NetworkRequestActivity.items.get(9).dataValue;


    /**
     * These counters live for the process and are never reset here. Each loader compares its
     * counter with a cap from the "prafrence" preferences and counts requests sent, not ads that
     * loaded. The cap defaults to 0, so nothing is requested until a cap is stored. With
     * g_bannerCount 3, the first three loadGoogleBanner calls send requests and the fourth only
     * adds an empty view.
     */
    public static int googleBannerLoadCount = 0;

    public static int googleInterstitialLoadCount = 0;

    public static int googleNativeLoadCount = 0;

    public static int fbBannerLoadCount = 0;

    public static int fbInterstitialLoadCount = 0;

    public static int fbNativeLoadCount = 0;



    // For Google
    public static n_2 googleInterstitial;

    public static boolean googleInterstitialEnabled;

    public static CountDownTimer googleIntervalTimer;  //Interval timer

    public static NativeAd fbNativeAd;

    public static k_2 unifiedNativeAd;

    public static NativeAdLayout fbNativeContainer;

    public static f.g.b.c.a.e_2.a admobNativeLoader;

    public static FrameLayout admobNativeContainer;

    // For Facebook

    public static InterstitialAd fbInterstitial;

    public static boolean fbInterstitialEnabled;

    public static CountDownTimer fbIntervalTimer;  //Time interval timer between two interstitial show

    public static RelativeLayout googleBannerContainer;


    public static NativeBannerAd fbNativeBannerAd;


    public static FrameLayout fbBannerContainer;


    // Static interface for ad callback
    public interface AdCallback {
        /**
         * Called after the interstitial is dismissed, or right away when none is ready or
         * interstitials are disabled, so the caller continues either way.
         */
        void onAdFinished();
    }

    /**
     * One slot shared by both providers and both show paths. Every show call, and every fallback
     * that passes a no-op callback, overwrites it. A dismissal runs whatever is stored at that
     * moment.
     */
    public static AdCallback callback;

    /**
     * Shows the Facebook interstitial if one is loaded. Otherwise it starts a new load and calls
     * back at once instead of waiting.
     */
    public static void showInterstitial(Activity activity, AdCallback adCallback) {
        currentActivity = activity;
        callback = adCallback;
        // This class never sets fbInterstitialEnabled. While it is false, the callback fires at
        // once and no load starts.
        if (fbInterstitialEnabled) {
            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else {
                loadFbInterstitial(currentActivity);
                if (callback != null) {
                    callback.onAdFinished();
                }
            }
        } else {
            if(adCallback != null)
                adCallback.onAdFinished();
        }
    }

    @SuppressLint("MissingPermission")
    public static void loadGoogleBanner(final Activity activity, final Dialog dialog, final boolean largeBanner) {
        // Taken from the dialog when one is given, else the activity. That layout must contain
        // googlebannerads, or addView throws NullPointerException.
        googleBannerContainer = dialog!=null ? dialog.findViewById(R.id.googlebannerads):activity.findViewById(R.id.googlebannerads);

        i_2 adView = new i_2(activity);
        // The view is added even when the cap below blocks the request, so calls past the cap
        // stack empty views.
        googleBannerContainer.addView(adView);
        adView.setAdSize(!largeBanner ? g_2.n : g_2.l);
        adView.setAdUnitId(googleBannerUnitId);
        adView.setAdListener(new c_2() {
            @Override
            public void m(int i) {
                // Fallback runs one way per priority. With Google priority a failed Google banner
                // tries Facebook, and a Facebook failure under Google priority stops there, so the
                // two never loop. Any other stored value, including the default, ends here.
                switch (activity.getApplicationContext().getSharedPreferences("prafrence", 0).getString("ad_priority", "Default Password")) {


                    case "Google":
                        loadFbBanner(activity, dialog,largeBanner);
                        return;

                    case "FB":
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void z() {
            }
        });

        int bannerCount = activity.getSharedPreferences("prafrence", 0).getInt("g_bannerCount", 0);

        if(googleBannerLoadCount < bannerCount) {
            f_2.a builder = new f_2.a();
            f_2 adRequest = new f_2(builder);
            adView.a(adRequest);
            googleBannerLoadCount ++;
        }
    }


    @SuppressLint("MissingPermission")
    public static void loadGoogleInterstitial(final Activity activity) {

        googleInterstitial = new n_2(activity);
        googleInterstitial.c(googleInterstitialUnitId);
        googleInterstitial.b(new c_2() {
            @Override
            public void m(int i) {
                switch (activity.getSharedPreferences("prafrence", 0).getString("ad_priority", "Default Password")) {


                    case "Google":

                        // With Google priority, a failed Google load shows a ready Facebook
                        // interstitial at once or starts a Facebook load. The no-op callback
                        // replaces the shared one, so an earlier caller's callback is not run on
                        // that dismissal.
                        showInterstitial(activity, new AdCallback() {
                            @Override
                            public void onAdFinished() {

                            }
                        });
                        return;



                    default:
                        return;
                }
            }

            @Override
            public void z() {
            }

            @Override
            public void A() { }

            @Override
            public void x() {
            }

            @Override
            public void i() {
                // The caller's callback runs first. Then the interval timer starts and the next
                // interstitial is preloaded by priority, which may be the other provider's.
                if (callback != null)
                    callback.onAdFinished();
                // g_interval is in seconds: 30 gives a 30000 ms countdown ticking every 1000 ms.
                // Values above 2147483 overflow the int product.
                int interval = activity.getSharedPreferences("prafrence", 0).getInt("g_interval", 0);
                googleIntervalTimer = new GoogleIntervalTimer(interval * 1000, 1000);
                googleIntervalTimer.start();
                switch (activity.getSharedPreferences("prafrence", 0).getString("ad_priority", "Default Password")) {


                    case "Google":

                        loadGoogleInterstitial(activity);
                        return;

                    case "FB":
                        loadFbInterstitial(activity);
                        return;

                    default:
                        return;
                }
            }

            @Override
            public void r() {
            }
        });


        int interstitialCount = activity.getSharedPreferences("prafrence", 0).getInt("g_interCount", 0);

        if(googleInterstitialLoadCount < interstitialCount) {
            googleInterstitial.a(new f_2(new f_2.a()));
            googleInterstitialLoadCount ++;
        }
    }

    /**
     * Shows the Google interstitial only if its delegate reports a loaded ad. Otherwise it starts
     * a new load with mainActivity and calls back at once.
     */
    public static void showGoogleInterstitial(Activity activity, AdCallback adCallback) {
        mainActivity = activity;
        callback = adCallback;
        if(googleInterstitialEnabled) {
            if (googleInterstitial != null) {
                // Ask the remote interstitial whether an ad is ready
                mq2 interstitialDelegate = googleInterstitial.a;
                boolean loaded = false;
                try {
                    if (interstitialDelegate.e != null) {
                        loaded = interstitialDelegate.e.w0();
                    }
                } catch (RemoteException e) {
                    // A RemoteException is logged and treated as not loaded.
                    q0.n3("#007 Could not call remote method.", e);
                }
                if (loaded) {
                    googleInterstitial.e();
                    return;
                }
            }
            loadGoogleInterstitial(mainActivity);
            if (callback != null)
                callback.onAdFinished();
        } else {
            if(adCallback != null)
                adCallback.onAdFinished();
        }


    }


    public static void loadGoogleNative(final Activity activity, final Dialog dialog) {
        admobNativeContainer = dialog!=null ? dialog.findViewById(R.id.admobNativead):activity.findViewById(R.id.admobNativead);

        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.admob_native_ad_layout, null);

        admobNativeLoader = new f.g.b.c.a.e_2.a(activity, admobNativeUnitId);
        admobNativeLoader.b(new k_2.a() {
            @Override
            public void e(k_2 nativeAd) {

                // Destroy the previously shown ad
                if (unifiedNativeAd != null) {
                    m5 previousAd = (m5) unifiedNativeAd;
                    try {
                        previousAd.a.destroy();
                    } catch (RemoteException ignored) {
                    }
                }
                unifiedNativeAd = nativeAd;
                adView.setMediaView((MediaView) adView.findViewById(R.id.media_view));
                adView.setHeadlineView(adView.findViewById(R.id.primary));
                adView.setBodyView(adView.findViewById(R.id.body));
                adView.setCallToActionView(adView.findViewById(R.id.cta));
                adView.setIconView(adView.findViewById(R.id.icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.rating_bar));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.secondary));

                ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
                // A missing body or call to action becomes INVISIBLE and keeps its space. The
                // other optional assets use GONE and collapse.
                if (nativeAd.b() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.b());
                }

                if (nativeAd.c() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.c());
                }

                m5 nativeAdImpl = (m5) nativeAd;
                if (nativeAdImpl.c == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            nativeAdImpl.c.b_3);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.e() == null) {
                    adView.getPriceView().setVisibility(View.GONE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.e());
                }

                if (nativeAd.g() == null) {
                    adView.getStoreView().setVisibility(View.GONE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.g());
                }

                if (nativeAd.f() == null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd.f().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.a() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Bind the populated view to the native ad.
                adView.setNativeAd(nativeAd);

                nativeAd.h();

                admobNativeContainer.addView(adView);
            }
        });

        // Native ad options carrying the video options
        v.a videoOptionsBuilder = new v.a();
        videoOptionsBuilder.a = false;
        v videoOptions = new v(videoOptionsBuilder, null);
        f.g.b.c.a.y.d_2.a adOptionsBuilder = new f.g.b.c.a.y.d_2.a();
        adOptionsBuilder.e = videoOptions;
        f.g.b.c.a.y.d_2 adOptions = adOptionsBuilder.a();
        // Options and the failure listener must be set on the builder before a() builds the
        // loader. If either call throws RemoteException, the loader is built without it.
        try {
            admobNativeLoader.b.l2(new z2(adOptions));
        } catch (RemoteException ignored) {
        }

        c_2 nativeFailureListener = new c_2() {
            @Override
            public void m(int i) {
                // Only Google priority falls back to Facebook native. A Facebook native failure
                // under Google priority does nothing, so no loop forms.
                switch (activity.getSharedPreferences("prafrence", 0).getString("ad_priority", "Default Password")) {

                    case "Google":
                        loadFbNative(activity,dialog);
                        return;


                    default:
                        return;
                }
            }
        };
        try {
            admobNativeLoader.b.v7(new sm2(nativeFailureListener));
        } catch (RemoteException ignored) {
        }
        f.g.b.c.a.e_2 adLoader = admobNativeLoader.a();

        int nativeCount = activity.getSharedPreferences("prafrence", 0).getInt("g_nativeCount", 0);

        if(googleNativeLoadCount < nativeCount) {
            lq2 requestParams = new lq2();
            requestParams.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            iq2 adRequest = new iq2(requestParams);
            try {
                adLoader.b.M1(ym2.a(adLoader.a, adRequest));
            } catch (RemoteException ignored) {
            }
            googleNativeLoadCount ++;
        }
    }

    public static void loadFbBanner(final Activity activity,final Dialog dialog, final boolean largeBanner) {

        AudienceNetworkAds.initialize(activity);

        fbBannerContainer = dialog!=null ? dialog.findViewById(R.id.fbbannerads):activity.findViewById(R.id.fbbannerads);

        // Each call replaces fbNativeBannerAd, so a load that finishes for an older instance is
        // dropped by the check in onAdLoaded.
        fbNativeBannerAd = new NativeBannerAd(activity, fbNativeBannerUnitId);
        NativeAdListener nativeBannerAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                switch (activity.getSharedPreferences("prafrence", 0).getString("ad_priority", "DefaultPassword")) {


                    // With FB priority a failed Facebook banner falls back to Google. The default
                    // value matches no case.
                    case "FB":

                        loadGoogleBanner(activity, dialog,largeBanner);
                        return;

                    default:
                        return;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignore callbacks for an ad other than the current one
                if (fbNativeBannerAd == null || fbNativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container

                View adView = NativeBannerAdView.render(activity, fbNativeBannerAd, !largeBanner ? NativeBannerAdView.Type.HEIGHT_50 : NativeBannerAdView.Type.HEIGHT_120);
                fbBannerContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // load banner ad
        int bannerCount = activity.getSharedPreferences("prafrence", 0).getInt("fb_bannerCount", 0);
        if(fbBannerLoadCount < bannerCount) {
            fbNativeBannerAd.loadAd(fbNativeBannerAd.buildLoadAdConfig()
                    .withAdListener(nativeBannerAdListener)
                    .build());
            fbBannerLoadCount ++;
        }
    }

    public static void loadFbInterstitial(final Activity activity) {
        AudienceNetworkAds.initialize(activity);

        // fbInterstitial is replaced before the cap check. Once fb_interCount is reached, it holds
        // an instance that is never loaded, and showInterstitial then only calls back.
        fbInterstitial = new InterstitialAd(activity, fbInterstitialUnitId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (callback != null) {
                    callback.onAdFinished();
                }
                int interval = activity.getSharedPreferences("prafrence", 0).getInt("fb_interval", 0);
                // fb_interval is in seconds, scaled to milliseconds as with g_interval.
                fbIntervalTimer = new FacebookIntervalTimer(interval * 1000, 1000);
                fbIntervalTimer.start();

                switch (activity.getSharedPreferences("prafrence", 0).getString("ad_priority", "Default Password")) {


                    case "Google":

                        loadGoogleInterstitial(activity);
                        return;

                    case "FB":
                        loadFbInterstitial(activity);
                        return;

                    default:
                        return;
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                String errorMsg = adError.getErrorMessage();
                switch (activity.getSharedPreferences("prafrence",0).getString("ad_priority", "Default Password")) {


                    case "FB":
                        // With FB priority, a Facebook load error calls showGoogleInterstitial.
                        // That shows a loaded Google ad at once or starts a Google load. It also
                        // sets mainActivity and replaces the shared callback with this no-op.
                        showGoogleInterstitial(activity, new AdCallback() {
                            @Override
                            public void onAdFinished() {

                            }
                        });
                        return;




                    default:
                        return;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // load ad with listener
        int interstitialCount = activity.getSharedPreferences("prafrence",0).getInt("fb_interCount", 0);
        if(fbInterstitialLoadCount < interstitialCount) {
            fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build());
            fbInterstitialLoadCount ++;
        }
    }

    /**
     * This loader does not call AudienceNetworkAds.initialize itself.
     */
    public static void loadFbNative(final Activity activity, final Dialog dialog) {
        fbNativeAd = new NativeAd(activity, fbNativeUnitId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                String errorMsg = adError.getErrorMessage();
                switch (activity.getSharedPreferences("prafrence",0).getString("ad_priority", "Default Password")) {


                    case "FB":

                        loadGoogleNative(activity,dialog);
                        return;



                    default:
                        return;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }

                // Inflater for the ad view layout
                LayoutInflater inflater = LayoutInflater.from(activity);


                // Looked up when the ad loads, not when the request is made. The dialog or
                // activity must still contain native_ad_container at that point.
                fbNativeContainer = dialog!=null ? dialog.findViewById(R.id.native_ad_container):activity.findViewById(R.id.native_ad_container);

                // Detaches the ad from any earlier view before it is bound to the new one.
                fbNativeAd.unregisterView();


                // Inflated with attachToRoot false so the container supplies layout params and the
                // next line adds it exactly once. Each load appends another view.
                fbNativeAdView = (LinearLayout) inflater.inflate(R.layout.facebook_native_ad_layout, fbNativeContainer, false);
                fbNativeContainer.addView(fbNativeAdView);

                // Add the AdChoices icon
                LinearLayout adChoicesLayout = (LinearLayout) fbNativeAdView.findViewById(R.id.adChoicesContainer);
                AdOptionsView adOptionsView = new AdOptionsView(activity, fbNativeAd, fbNativeContainer);
                // Clears any earlier AdChoices icon so only one sits at index 0.
                adChoicesLayout.removeAllViews();
                adChoicesLayout.addView(adOptionsView, 0);


                com.facebook.ads.MediaView fbNativeIconView = (com.facebook.ads.MediaView) fbNativeAdView.findViewById(R.id.adIconView);
                TextView fbNativeTitle = (TextView) fbNativeAdView.findViewById(R.id.tvAdTitle);
                com.facebook.ads.MediaView fbNativeMediaView = (com.facebook.ads.MediaView) fbNativeAdView.findViewById(R.id.mediaView);
                TextView fbNativeSocialContext = (TextView) fbNativeAdView.findViewById(R.id.native_ad_social_context);
                TextView  tvAdBody= (TextView) fbNativeAdView.findViewById(R.id.tvAdBody);
                TextView sponsoredLabel = (TextView) fbNativeAdView.findViewById(R.id.sponsored_label);
                Button nativeAdCallToAction = (Button) fbNativeAdView.findViewById(R.id.btnCTA);

                // Set the Text.
                fbNativeTitle.setText(fbNativeAd.getAdvertiserName());
                tvAdBody.setText(fbNativeAd.getAdBodyText());
                fbNativeSocialContext.setText(fbNativeAd.getAdSocialContext());
                // The call-to-action text is set even when hidden. INVISIBLE keeps its space.
                nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
                sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // The social context view is not registered as clickable. The media view is passed
                // separately below.
                clickableViews.add(fbNativeTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(fbNativeIconView);
                clickableViews.add(tvAdBody);
                clickableViews.add(sponsoredLabel);

                // Register the clickable views for interaction.
                fbNativeAd.registerViewForInteraction(
                        fbNativeAdView,
                        fbNativeMediaView,
                        fbNativeIconView,
                        clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        int nativeCount = activity.getSharedPreferences("prafrence",0).getInt("fb_nativeCount", 0);
        // Request an ad
        if(fbNativeLoadCount < nativeCount) {
            fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            fbNativeLoadCount ++;
        }
    }

    /**
     * Only "Google" and "FB" are handled. With any other stored priority, including when none is
     * stored, adCallback is never called, so a caller waiting on it does not continue.
     */
    public static void showInterstitialByPriority(Activity activity, AdCallback adCallback){
        switch (activity.getSharedPreferences("prafrence",0).getString("ad_priority", "Default Password")) {


            case "Google":

                showGoogleInterstitial(activity, adCallback);
                return;

            case "FB":
                showInterstitial(activity, adCallback);
                return;

            default:
                return;
        }
    }
    public static void loadBannerByPriority(Activity activity,Dialog dialog, boolean largeBanner){
        // Opens the same "prafrence" file as the activity-based lookups elsewhere.
        switch (activity.getApplicationContext().getSharedPreferences("prafrence",0).getString("ad_priority", "Default Password")) {
            case "Google":
                loadGoogleBanner(activity,dialog,largeBanner);
                return;


            case "FB":
                loadFbBanner(activity, dialog,largeBanner);
                return;
            default:
                return;
        }
    }
    public static void loadNativeByPriority(Activity activity,Dialog dialog){
        switch (activity.getSharedPreferences("prafrence",0).getString("ad_priority", "Default Password")) {


            case "Google":

                loadGoogleNative(activity, dialog);
                return;
            case "FB":
                loadFbNative(activity, dialog);
                return;
            default:
                return;
        }
    }
}
