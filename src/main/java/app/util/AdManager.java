/*
 * Loads and shows Google Mobile Ads and Facebook Audience Network banners, native ads and
 * interstitials. It picks the network from the "ad_priority" string stored in the "prafrence"
 * shared preferences. Unit IDs and display settings are copied once from
 * NetworkRequestActivity.items into static fields when the class loads. Each load method caps its
 * requests with a static counter that it checks against a count stored in the same preferences.
 * Each failure listener falls back to the other network only when the priority names the network
 * that failed, so a fallback never bounces back. The show methods keep the caller's AdCallback in
 * one shared static field, which the close or dismiss listeners call later before they start an
 * interval timer and preload the next interstitial.
 */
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.ui.handlers.NetworkRequestActivity;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    static {
        // entry 10 is read but not kept
        String unusedValue10 = NetworkRequestActivity.items.get(10).dataValue;
    }

    /**
     * Each of these fields copies its value from items once, when AdManager is first loaded. items
     * must already hold entries up to index 54 by then, and later changes to an entry are not seen
     * here.
     */
    public static String secondaryAdKey = NetworkRequestActivity.items.get(11).dataValue;

    /**
     * Placement ID passed to the NativeBannerAd that loadFbBanner creates.
     */
    public static String fbNativeBannerUnitId = NetworkRequestActivity.items.get(17).dataValue;

    /**
     * Placement ID for the Facebook InterstitialAd created in loadFbInterstitial.
     */
    public static String fbInterstitialUnitId = NetworkRequestActivity.items.get(18).dataValue;

    /**
     * Placement ID for the Facebook NativeAd created in loadFbNative.
     */
    public static String fbNativeUnitId = NetworkRequestActivity.items.get(19).dataValue;

    public static String exitDialogImageUrl = NetworkRequestActivity.items.get(32).dataValue;
    public static String exitDialogLinkUrl = NetworkRequestActivity.items.get(33).dataValue;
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
    public static String offerLinkUrl = NetworkRequestActivity.items.get(48).dataValue;

    // Banner, game, quiz, pro, start-link, offer and menu settings, kept in entries 20-31 and 49-54
    public static String bannerImageUrl = NetworkRequestActivity.items.get(20).dataValue;
    public static String bannerLinkUrl = NetworkRequestActivity.items.get(21).dataValue;
    public static String gameImageUrl = NetworkRequestActivity.items.get(22).dataValue;
    public static String gameLinkUrl = NetworkRequestActivity.items.get(23).dataValue;
    public static String gameIconUrl = NetworkRequestActivity.items.get(24).dataValue;
    public static String gameUrl = NetworkRequestActivity.items.get(25).dataValue;
    public static String qurekaUrl = NetworkRequestActivity.items.get(26).dataValue;
    public static String proStatus = NetworkRequestActivity.items.get(27).dataValue;
    public static String proUrl = NetworkRequestActivity.items.get(28).dataValue;
    public static String startLinkStatus = NetworkRequestActivity.items.get(29).dataValue;
    public static String startLinkUrl = NetworkRequestActivity.items.get(30).dataValue;
    public static String offerDialogStatus = NetworkRequestActivity.items.get(31).dataValue;
    public static String adLinkUrl = NetworkRequestActivity.items.get(49).dataValue;
    public static String secondGameIconUrl = NetworkRequestActivity.items.get(50).dataValue;
    public static String secondGameLinkUrl = NetworkRequestActivity.items.get(51).dataValue;
    public static String quizBannerImageUrl = NetworkRequestActivity.items.get(52).dataValue;
    public static String menuImageUrl = NetworkRequestActivity.items.get(53).dataValue;
    public static String menuIconUrl = NetworkRequestActivity.items.get(54).dataValue;

    /**
     * Set by showGoogleInterstitial and then used as the activity for the reload it starts when no
     * ad is ready.
     */
    public static Activity mainActivity;
    /**
     * Set by showInterstitial and then used as the activity for loadFbInterstitial when the
     * Facebook ad is not loaded.
     */
    public static Activity currentActivity;


    /**
     * Holds the Facebook native layout inflated by the latest successful loadFbNative; each new
     * load replaces it.
     */
    public static LinearLayout fbNativeAdView;


    public static String adMobAppId = "ca-app-pub-0000000000000000~0000000000";  //AdMob app id


    //AdMob unit ID's
    public static String googleBannerUnitId = NetworkRequestActivity.items.get(6).dataValue;
    public static String googleInterstitialUnitId = NetworkRequestActivity.items.get(7).dataValue;

    public static String admobNativeUnitId = NetworkRequestActivity.items.get(9).dataValue;


    /**
     * Counts Google banner requests sent while the process lives, for comparison with
     * "g_bannerCount". This class only ever increments it, so once it reaches the stored count no
     * further banner requests go out until the process restarts.
     */
    public static int googleBannerLoadCount = 0;

    /**
     * Counts Google interstitial requests, capped by "g_interCount" in loadGoogleInterstitial.
     */
    public static int googleInterstitialLoadCount = 0;

    /**
     * Counts Google native requests, capped by "g_nativeCount" in loadGoogleNative.
     */
    public static int googleNativeLoadCount = 0;

    /**
     * Counts Facebook banner requests, capped by "fb_bannerCount" in loadFbBanner.
     */
    public static int fbBannerLoadCount = 0;

    /**
     * Counts Facebook interstitial requests, capped by "fb_interCount" in loadFbInterstitial.
     */
    public static int fbInterstitialLoadCount = 0;

    /**
     * Counts Facebook native requests, capped by "fb_nativeCount" in loadFbNative.
     */
    public static int fbNativeLoadCount = 0;



    // For Google
    public static com.google.android.gms.ads.InterstitialAd googleInterstitial;

    /**
     * Starts false. While it is false, showGoogleInterstitial shows nothing and only calls the
     * callback.
     */
    public static boolean googleInterstitialEnabled;

    /**
     * Replaced by a new GoogleIntervalTimer each time a Google interstitial closes.
     */
    public static CountDownTimer googleIntervalTimer;  //Interval timer

    public static NativeAd fbNativeAd;

    /**
     * The last Google native ad that loaded. It is destroyed when the next one arrives, so only
     * one is held at a time.
     */
    public static UnifiedNativeAd unifiedNativeAd;

    public static NativeAdLayout fbNativeContainer;

    /**
     * Rebuilt on every loadGoogleNative call. The listeners and options are attached to this
     * builder before it builds the AdLoader.
     */
    public static AdLoader.Builder admobNativeLoader;

    public static FrameLayout admobNativeContainer;

    // For Facebook

    public static InterstitialAd fbInterstitial;

    /**
     * Starts false. While it is false, showInterstitial skips the Facebook ad and only calls the
     * callback.
     */
    public static boolean fbInterstitialEnabled;

    /**
     * Replaced by a new FacebookIntervalTimer each time a Facebook interstitial is dismissed.
     */
    public static CountDownTimer fbIntervalTimer;  //Time interval timer between two interstitial show

    public static RelativeLayout googleBannerContainer;


    public static NativeBannerAd fbNativeBannerAd;


    public static FrameLayout fbBannerContainer;


    // Static interface for ad callback
    public interface AdCallback {
        /**
         * Called once the ad step is over: after an interstitial closes or is dismissed, or at
         * once when no ad can be shown, so the caller can go on.
         */
        void onAdFinished();
    }

    /**
     * Shared by both show paths and read by the close and dismiss listeners. Every show call
     * overwrites it, including the fallback calls that pass an empty callback.
     */
    public static AdCallback callback;

    /**
     * Shows the Facebook interstitial if one is loaded, and the dismiss listener then calls the
     * callback. Otherwise it starts a load for next time and calls back at once, so the caller is
     * never left waiting on a load.
     */
    public static void showInterstitial(Activity activity, AdCallback adCallback) {
        currentActivity = activity;
        callback = adCallback;
        if (fbInterstitialEnabled) {
            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else {
                // The load only prepares a later show; the callback below runs without waiting for
                // it.
                loadFbInterstitial(currentActivity);
                if (callback != null) {
                    callback.onAdFinished();
                }
            }
        } else {
            // Uses the argument rather than the shared field, with the same effect, since both
            // were just set to the same object.
            if(adCallback != null)
                adCallback.onAdFinished();
        }
    }

    @SuppressLint("MissingPermission")
    public static void loadGoogleBanner(final Activity activity, final Dialog dialog, final boolean largeBanner) {
        // The banner slot is looked up in the dialog when one is given, else in the activity.
        // Either way it must contain a view with the googlebannerads ID.
        googleBannerContainer = dialog!=null ? dialog.findViewById(R.id.googlebannerads):activity.findViewById(R.id.googlebannerads);

        AdView adView = new AdView(activity);
        // The AdView is added to the slot before the cap check, so it stays in place even when no
        // request is sent.
        googleBannerContainer.addView(adView);
        // A false largeBanner gives the standard banner size; true gives the large banner.
        adView.setAdSize(!largeBanner ? AdSize.BANNER : AdSize.LARGE_BANNER);
        adView.setAdUnitId(googleBannerUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Falls back to a Facebook banner only when the priority is "Google". For example,
                // with "Google" a Google failure loads a Facebook banner, and if that also fails,
                // its listener sees "Google", not "FB", and stops, so the two never loop.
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
            public void onAdLoaded() {
            }
        });

        // Missing key gives 0, which means no request is ever sent. For example, with a value of
        // 2, the third and later calls add an empty AdView without loading it.
        int bannerCount = activity.getSharedPreferences("prafrence", 0).getInt("g_bannerCount", 0);

        if(googleBannerLoadCount < bannerCount) {
            adView.loadAd(new AdRequest.Builder().build());
            googleBannerLoadCount ++;
        }
    }


    @SuppressLint("MissingPermission")
    public static void loadGoogleInterstitial(final Activity activity) {

        // Each call makes a new interstitial and replaces the shared one, so a show uses whichever
        // ad was created last.
        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        googleInterstitial.setAdUnitId(googleInterstitialUnitId);
        googleInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                switch (activity.getSharedPreferences("prafrence", 0).getString("ad_priority", "Default Password")) {


                    case "Google":

                        // On failure with "Google" priority, this falls back through the Facebook
                        // show path. That call replaces the shared callback with this empty one,
                        // so a pending caller's callback is not called by a later close.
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
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // The callback runs first, so the caller resumes before the timer starts and the
                // next ad is requested.
                if (callback != null)
                    callback.onAdFinished();
                int interval = activity.getSharedPreferences("prafrence", 0).getInt("g_interval", 0);
                // The stored interval is in seconds. For example, "g_interval" = 30 gives a 30000
                // ms timer ticking every 1000 ms, while a missing value gives a zero-length timer.
                googleIntervalTimer = new GoogleIntervalTimer(interval * 1000, 1000);
                googleIntervalTimer.start();
                // Preloads the next interstitial from the network named by the current priority.
                // Any other value preloads nothing.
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
        });


        // The request goes out only while the session counter is below "g_interCount". A missing
        // key gives 0, so nothing is ever loaded.
        int interstitialCount = activity.getSharedPreferences("prafrence", 0).getInt("g_interCount", 0);

        if(googleInterstitialLoadCount < interstitialCount) {
            googleInterstitial.loadAd(new AdRequest.Builder().build());
            googleInterstitialLoadCount ++;
        }
    }

    /**
     * Shows the Google interstitial only if it reports a loaded ad. Otherwise it starts
     * a new load with mainActivity and calls back at once.
     */
    public static void showGoogleInterstitial(Activity activity, AdCallback adCallback) {
        // Stored so that the reload below, and any later use of mainActivity, targets this
        // activity.
        mainActivity = activity;
        callback = adCallback;
        if(googleInterstitialEnabled) {
            if (googleInterstitial != null) {
                // Ask the interstitial whether an ad is ready
                boolean loaded = googleInterstitial.isLoaded();
                if (loaded) {
                    googleInterstitial.show();
                    return;
                }
            }
            // Reached when the flag is on but no ad is ready. It starts a load for a later show
            // and calls back without waiting.
            loadGoogleInterstitial(mainActivity);
            if (callback != null)
                callback.onAdFinished();
        } else {
            if(adCallback != null)
                adCallback.onAdFinished();
        }


    }


    public static void loadGoogleNative(final Activity activity, final Dialog dialog) {
        // The native slot must contain a view with the admobNativead ID, in the dialog if one is
        // given, else in the activity.
        admobNativeContainer = dialog!=null ? dialog.findViewById(R.id.admobNativead):activity.findViewById(R.id.admobNativead);

        // Inflated without a parent and only attached to the slot once an ad arrives, so failed or
        // skipped loads leave the slot unchanged.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.admob_native_ad_layout, null);

        admobNativeLoader = new AdLoader.Builder(activity, admobNativeUnitId);
        admobNativeLoader.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // Destroy the previously shown ad
                if (unifiedNativeAd != null) {
                    // Releases the previous ad before the field is overwritten. Without this, each
                    // reload would keep the old ad's resources alive.
                    unifiedNativeAd.destroy();
                }
                unifiedNativeAd = nativeAd;
                // The asset views are registered on the ad view before being filled, so the SDK
                // can tie clicks and impressions to them once setNativeAd binds the ad.
                adView.setMediaView((MediaView) adView.findViewById(R.id.media_view));
                adView.setHeadlineView(adView.findViewById(R.id.primary));
                adView.setBodyView(adView.findViewById(R.id.body));
                adView.setCallToActionView(adView.findViewById(R.id.cta));
                adView.setIconView(adView.findViewById(R.id.icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.rating_bar));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.secondary));

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                // A missing body or call to action is made INVISIBLE, so it keeps its space. The
                // optional assets below use GONE, so their space collapses.
                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.GONE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.GONE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Bind the populated view to the native ad.
                adView.setNativeAd(nativeAd);

                // The slot is not cleared here; each loaded ad adds its view after any views
                // already in the slot.
                admobNativeContainer.addView(adView);
            }
        });

        // Native ad options carrying the video options
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video in native ads starts with sound on.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();
        // Options and the failure listener must be set on the builder before build() makes the
        // loader.
        admobNativeLoader.withNativeAdOptions(adOptions);

        AdListener nativeFailureListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Falls back to a Facebook native ad only under "Google" priority. The Facebook
                // failure listener falls back only under "FB", so the two cannot alternate
                // forever.
                switch (activity.getSharedPreferences("prafrence", 0).getString("ad_priority", "Default Password")) {

                    case "Google":
                        loadFbNative(activity,dialog);
                        return;


                    default:
                        return;
                }
            }
        };
        admobNativeLoader.withAdListener(nativeFailureListener);
        AdLoader adLoader = admobNativeLoader.build();

        // Same cap pattern as the other loads: with "g_nativeCount" = 1, only the first call in
        // the process sends a request.
        int nativeCount = activity.getSharedPreferences("prafrence", 0).getInt("g_nativeCount", 0);

        if(googleNativeLoadCount < nativeCount) {
            adLoader.loadAd(new AdRequest.Builder().build());
            googleNativeLoadCount ++;
        }
    }

    public static void loadFbBanner(final Activity activity,final Dialog dialog, final boolean largeBanner) {

        // Initializes the Audience Network SDK before any Facebook ad object is created on this
        // path.
        AudienceNetworkAds.initialize(activity);

        // The slot must contain a view with the fbbannerads ID, looked up before loading so the
        // listener can add to it.
        fbBannerContainer = dialog!=null ? dialog.findViewById(R.id.fbbannerads):activity.findViewById(R.id.fbbannerads);

        // Replacing the shared ad here is what lets the loaded listener recognise and drop
        // callbacks from ads made by earlier calls.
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


                    // Falls back to a Google banner only under "FB" priority, mirroring the Google
                    // banner's fallback under "Google".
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
                    // A newer call may have replaced fbNativeBannerAd since this request was sent,
                    // and only the current ad is shown.
                    return;
                }
                // Inflate Native Banner Ad into Container

                View adView = NativeBannerAdView.render(activity, fbNativeBannerAd, !largeBanner ? NativeBannerAdView.Type.HEIGHT_50 : NativeBannerAdView.Type.HEIGHT_120);
                // The rendered view uses a height of 50 for a standard banner and 120 for a large
                // one. It is appended to the slot without removing earlier views.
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
        // The request goes out only while the session counter is below "fb_bannerCount". A missing
        // key gives 0, so nothing is loaded.
        if(fbBannerLoadCount < bannerCount) {
            fbNativeBannerAd.loadAd(fbNativeBannerAd.buildLoadAdConfig()
                    .withAdListener(nativeBannerAdListener)
                    .build());
            fbBannerLoadCount ++;
        }
    }

    public static void loadFbInterstitial(final Activity activity) {
        AudienceNetworkAds.initialize(activity);

        // Each call replaces the shared interstitial, so showInterstitial checks and shows only
        // the latest one.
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
                // Same seconds-to-milliseconds conversion as the Google path: "fb_interval" = 15
                // gives a 15000 ms timer with one-second ticks.
                int interval = activity.getSharedPreferences("prafrence", 0).getInt("fb_interval", 0);
                fbIntervalTimer = new FacebookIntervalTimer(interval * 1000, 1000);
                fbIntervalTimer.start();

                // Preloads the next interstitial from the network named by the priority, just as
                // the Google close listener does.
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


                    // Under "FB" priority, a failed Facebook load moves to the Google show path
                    // with an empty callback. That call also overwrites mainActivity and the
                    // shared callback.
                    case "FB":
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
        // Loads only while below "fb_interCount". The listener is attached through the load
        // config, so skipped loads register no listener.
        if(fbInterstitialLoadCount < interstitialCount) {
            fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build());
            fbInterstitialLoadCount ++;
        }
    }

    public static void loadFbNative(final Activity activity, final Dialog dialog) {
        // Replaces the shared native ad, which the loaded listener uses to drop stale callbacks.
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
                // Falls back to a Google native ad only under "FB" priority.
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
                    // Skips callbacks from ads that a newer loadFbNative call has replaced.
                    return;
                }

                // Inflater for the ad view layout
                LayoutInflater inflater = LayoutInflater.from(activity);


                // Unlike the other loaders, this slot is looked up only after the ad has loaded.
                // It must contain a view with the native_ad_container ID.
                fbNativeContainer = dialog!=null ? dialog.findViewById(R.id.native_ad_container):activity.findViewById(R.id.native_ad_container);

                // Clears any earlier view registration on this ad before new views are registered
                // below.
                fbNativeAd.unregisterView();


                // Inflated against the slot for its layout parameters but not attached, then added
                // explicitly; passing true as well would attach it twice.
                fbNativeAdView = (LinearLayout) inflater.inflate(R.layout.facebook_native_ad_layout, fbNativeContainer, false);
                fbNativeContainer.addView(fbNativeAdView);

                // Add the AdChoices icon
                LinearLayout adChoicesLayout = (LinearLayout) fbNativeAdView.findViewById(R.id.adChoicesContainer);
                // The AdChoices container is emptied before the options view is put first, so
                // reloading into the same layout never shows two icons.
                AdOptionsView adOptionsView = new AdOptionsView(activity, fbNativeAd, fbNativeContainer);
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
                // The button is hidden, keeping its space, when the ad has no call to action, but
                // its text is still set.
                nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
                sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // These five views react to taps. The media view is not in this list; it is passed
                // separately as the ad's media area.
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

        // Missing key gives 0, so no Facebook native ad is requested. Otherwise requests stop once
        // the session counter reaches the stored count.
        int nativeCount = activity.getSharedPreferences("prafrence",0).getInt("fb_nativeCount", 0);
        // Request an ad
        if(fbNativeLoadCount < nativeCount) {
            fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            fbNativeLoadCount ++;
        }
    }

    /**
     * Only "Google" and "FB" show an ad. With any other stored priority, including when none is
     * stored, adCallback is called at once so the caller continues.
     */
    public static void showInterstitialByPriority(Activity activity, AdCallback adCallback){
        // Reads the same "ad_priority" value that all the failure and close listeners use, so the
        // first choice and any fallback agree.
        switch (activity.getSharedPreferences("prafrence",0).getString("ad_priority", "Default Password")) {


            case "Google":

                showGoogleInterstitial(activity, adCallback);
                return;

            case "FB":
                showInterstitial(activity, adCallback);
                return;

            default:
                adCallback.onAdFinished();
                return;
        }
    }
    /**
     * Reads the preferences through the application context. Because the file name is the same, it
     * sees the same "ad_priority" value as the other methods. Any value other than "Google" or
     * "FB" loads no banner.
     */
    public static void loadBannerByPriority(Activity activity,Dialog dialog, boolean largeBanner){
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
    /**
     * Starts a native load on the preferred network. Any other priority value loads nothing, and
     * failures fall back only as the loaders' own listeners allow.
     */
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
