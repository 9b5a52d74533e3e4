/*
 * Shows a scrolling list in which most rows display a bio with five action buttons, and rows at a
 * fixed period display a native ad. getItemViewType picks each row's kind from its position alone.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts both the holder and
 * the list entry to that kind. Ad rows start a new ad load into the row's template and attach the
 * list's own ad view. Bio rows get buttons that put the bio on the clipboard, then either wait for
 * the interstitial callback or start another app.
 */
package app.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.util.AdManager;
import app.util.CaptionItem;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

import shared.view.App;

/**
 * Adapter over a mixed list. Rows picked by the ad rule in getItemViewType hold an ad view (cast
 * to NativeExpressAdView at bind time). All other rows hold a CaptionItem whose bio is shown. The list must be
 * laid out to match that rule, or the casts in onBindViewHolder throw ClassCastException.
 */
public class BioAdapter extends RecyclerView.Adapter {

    /**
     * Read by position on every bind, and its size is the row count, so changes to it must be
     * reported to the adapter before the next layout.
     */
    public List<Object> items;
    /**
     * Used for ad loading, the clipboard, toasts and starting activities. The copy button casts it
     * to Activity, so with any other context that click throws ClassCastException.
     */
    public Context context;
    /**
     * Number of bio rows between ads. Zero makes every row an ad, because position % 1 is always
     * 0. A value of -1 makes the divisor zero, and getItemViewType then throws
     * ArithmeticException.
     */
    public int adInterval;

    public BioAdapter(Context context, List<Object> items, int adInterval) {
        this.context = context;
        this.items = items;
        this.adInterval = adInterval;
    }

    // every (adInterval + 1)-th row is a native ad
    @Override
    public int getItemViewType(int position) {
        // With adInterval 3 the period is 4. Positions 3, 7 and 11 give a remainder of 3 and
        // become ads (type 1), while 0, 1, 2 and 4 give type 0.
        return position % (adInterval + 1) == adInterval ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any non-zero type gets the ad layout, although getItemViewType only ever produces 1.
        if (viewType != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false);
            return new BioAdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.captions_bio_layout, parent, false);
            return new BioCaptionHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so the cast below matches the holder
        // class that onCreateViewHolder built for that same type.
        if (getItemViewType(position) != 0) {
            final BioAdHolder adHolder = (BioAdHolder) holder;
            // Throws ClassCastException if the list holds anything other than this view type at an
            // ad position.
            NativeExpressAdView adData = (NativeExpressAdView) items.get(position);
            ViewGroup containerView = (ViewGroup) adHolder.itemView;
            AdLoader adLoader = null;

            // load a native ad into this row's template
            String adUnitId = AdManager.admobNativeUnitId;

            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, adUnitId);

            // Runs when the load completes, not during this bind. It looks the template up again
            // in the holder's view, makes it visible and fills it with default styles.
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    NativeTemplateStyle styles = new NativeTemplateStyle();

                    final TemplateView template = adHolder.itemView.findViewById(R.id.my_template);
                    template.setVisibility(View.VISIBLE);
                    template.setStyles(styles);
                    template.setNativeAd(ad);

                }
            };

            loaderBuilder.forUnifiedNativeAd(listener);

            // The listener was registered on the builder above, so the built loader delivers its
            // result to that listener.
            adLoader = loaderBuilder.build();
            AdRequest.Builder builderRequest = new AdRequest.Builder();
            builderRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = builderRequest.build();

            // Every bind sends a new request, including when a recycled row is rebound during
            // scrolling, and nothing here keeps the loaded ad for reuse.
            adLoader.loadAd(adRequest);

            // A View can have only one parent, so the ad view is taken out of whatever row held it
            // before; otherwise addView below throws IllegalStateException.
            if (adData.getParent() != null) {
                ((ViewGroup) adData.getParent()).removeView(adData);
            }
            // A recycled row may still hold the ad of the position it showed before; only the
            // template (the first child) stays.
            containerView.removeViews(1, containerView.getChildCount() - 1);

            // After the removals the container holds the template at index 0 and this position's
            // ad view at index 1.
            containerView.addView(adData);


        } else {
            final BioCaptionHolder captionHolder = (BioCaptionHolder) holder;
            // Captured as final so each click uses the entry bound now. Setting the listeners on
            // every bind replaces the ones left from the holder's earlier position.
            final CaptionItem item = (CaptionItem) items.get(position);
            captionHolder.captionText.setText(item.bio);

            captionHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    App.safeClick(v, false, v, 500L);
                    // The clipboard write and toast happen only inside onAdFinished, so copying
                    // waits for the interstitial step and does not happen if that callback never
                    // runs.
                    AdManager.showInterstitialByPriority((Activity) context, new AdManager.AdCallback() {
                        @Override
                        public void onAdFinished() {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label", item.bio);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "Bio Copy!!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });

            captionHolder.instaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    App.safeClick(v, false, v, 500L);
                    try {
                        // The bio goes on the clipboard before any launch, so it stays there even
                        // when one of the fallback paths runs.
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", item.bio);
                        clipboard.setPrimaryClip(clip);

                        Uri uri = Uri.parse("http://instagram.com");
                        // A view intent for the site, pinned to one package. If that package has
                        // no handler, the nested catch retries the same URL with no package, so
                        // any browser can take it.
                        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
                        instagramIntent.setPackage("com.instagram.android");
                        try {
                            context.startActivity(instagramIntent);
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://instagram.com")));
                        }
                        // Shown only after one of the two launches has returned without throwing.
                        Toast.makeText(context, "Bio Copied!!",
                                Toast.LENGTH_LONG).show();
                    } catch (ActivityNotFoundException anfe) {
                        // Reached only when the unpinned retry also finds no handler; the store
                        // page is opened instead.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android&hl=en")));
                        Toast.makeText(context, "Please install app. "
                                , Toast.LENGTH_LONG).show();
                    }
                }
            });

            captionHolder.facebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    App.safeClick(v, false, v, 500L);
                    try {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", item.bio);
                        clipboard.setPrimaryClip(clip);
                        // A plain-text share pinned to one package. If that package is absent,
                        // startActivity throws ActivityNotFoundException, which skips the success
                        // toast and opens the store page.
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.setPackage("com.facebook.katana");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        intent.putExtra(Intent.EXTRA_TEXT, item.bio);
                        context.startActivity(intent);
                        Toast.makeText(context, "Bio Copied!!",
                                Toast.LENGTH_LONG).show();
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana&hl=en")));
                        Toast.makeText(context, "Please install app. "
                                , Toast.LENGTH_LONG).show();
                    }
                }
            });

            captionHolder.twitterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    App.safeClick(v, false, v, 500L);
                    try {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", item.bio);
                        clipboard.setPrimaryClip(clip);
                        // Same share flow as the facebookButton handler, with a different target
                        // package.
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.setPackage("com.twitter.android");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        intent.putExtra(Intent.EXTRA_TEXT, item.bio);
                        context.startActivity(intent);
                        Toast.makeText(context, "Bio Copied!!",
                                Toast.LENGTH_LONG).show();
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.twitter.android&hl=en")));
                        Toast.makeText(context, "Please install app. "
                                , Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

    }

    /**
     * Holder for ad rows; the template is found once, when the holder is created.
     */
    public class BioAdHolder extends RecyclerView.ViewHolder {
        public TemplateView templateView;

        public BioAdHolder(View itemView) {
            super(itemView);
            templateView = itemView.findViewById(R.id.my_template);
        }
    }

    /**
     * Field initializers run after super(itemView) has set itemView, so these lookups find the
     * views in the inflated bio layout.
     */
    public class BioCaptionHolder extends RecyclerView.ViewHolder {
        public TextView captionText = itemView.findViewById(R.id.textcaption);
        public FloatingActionButton copyButton = itemView.findViewById(R.id.copy);
        public FloatingActionButton instaButton = itemView.findViewById(R.id.insta);
        public FloatingActionButton facebookButton = itemView.findViewById(R.id.fb);
        public FloatingActionButton twitterButton = itemView.findViewById(R.id.twi);

        public BioCaptionHolder(View itemView) {
            super(itemView);
        }
    }
}
