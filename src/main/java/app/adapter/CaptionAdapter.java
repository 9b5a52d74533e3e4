/*
 * Fills a scrolling list in which caption rows, each with a text and five action buttons, are
 * broken up by native ad rows at a fixed period. The row kind comes only from the position in
 * getItemViewType. onCreateViewHolder and onBindViewHolder both follow that kind, casting the
 * holder and the list entry to match. Ad rows request a fresh ad for their template and attach the
 * list's ad view after clearing leftovers. Caption rows copy the caption to the clipboard, then
 * wait for the interstitial callback or hand the text to another app.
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
 * Adapter over a mixed list. Positions chosen by getItemViewType hold a NativeExpressAdView,
 * and every other position holds a CaptionItem whose caption is shown. A list that breaks this
 * layout makes the casts in onBindViewHolder throw ClassCastException.
 */
public class CaptionAdapter extends RecyclerView.Adapter {

    /**
     * The row count is its size, and entries are fetched by position at bind time, so the adapter
     * must be notified of any change.
     */
    public List<Object> items;
    /**
     * Must be an Activity for the copy button, which casts it; it is also used for ads, the
     * clipboard, toasts and launches.
     */
    public Context context;
    /**
     * Caption rows between ads. With 0 every row is an ad, and with -1 the modulus by zero throws
     * ArithmeticException.
     */
    public int adInterval;

    public CaptionAdapter(Context context, List<Object> items, int adInterval) {
        this.context = context;
        this.items = items;
        this.adInterval = adInterval;
    }

    // every (adInterval + 1)-th row is a native ad
    @Override
    public int getItemViewType(int position) {
        // With adInterval 2 the period is 3: positions 2, 5 and 8 leave remainder 2 and are ads,
        // while 0, 1, 3 and 4 are captions.
        return position % (adInterval + 1) == adInterval ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 reaches this branch in practice, but any non-zero type would take it.
        if (viewType != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false);
            return new CaptionAdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.captions_bio_layout, parent, false);
            return new CaptionViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same position test as getItemViewType, so this branch always gets a holder built for
        // ads.
        if (getItemViewType(position) != 0) {
            final CaptionAdHolder adHolder = (CaptionAdHolder) holder;
            // Any non-ad entry at this position throws ClassCastException here.
            NativeExpressAdView adData = (NativeExpressAdView) items.get(position);
            ViewGroup containerView = (ViewGroup) adHolder.itemView;
            // load a native ad into this row's template
            AdLoader adLoader = null;
            String adUnitId = AdManager.admobNativeUnitId;

            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, adUnitId);

            // Called later, when the load finishes. It finds the template in the holder's view at
            // that moment, shows it and gives it default styles.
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

            // Set on the builder before build() makes the loader below.
            loaderBuilder.forUnifiedNativeAd(listener);

            adLoader = loaderBuilder.build();
            AdRequest.Builder builderRequest = new AdRequest.Builder();
            builderRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = builderRequest.build();

            // A new request goes out on each bind, including every rebind of a recycled row.
            adLoader.loadAd(adRequest);

            // A view may belong to only one parent, so it is removed from its previous row first;
            // otherwise addView throws IllegalStateException.
            if (adData.getParent() != null) {
                ((ViewGroup) adData.getParent()).removeView(adData);
            }
            // A recycled row may still hold the ad of the position it showed before; only the
            // template (the first child) stays.
            containerView.removeViews(1, containerView.getChildCount() - 1);

            // The container ends up with the template first and this position's ad view second.
            containerView.addView(adData);


        } else {
            final CaptionViewHolder captionHolder = (CaptionViewHolder) holder;
            // Final so the listeners below keep the entry of this bind. Listeners are reassigned
            // on each bind, so a recycled holder never acts on its old caption.
            final CaptionItem item = (CaptionItem) items.get(position);
            captionHolder.captionText.setText(item.caption);


            captionHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    App.safeClick(v, false, v, 500L);
                    // The caption is copied and the toast shown only once onAdFinished is called
                    // back.
                    AdManager.showInterstitialByPriority((Activity) context, new AdManager.AdCallback() {
                        @Override
                        public void onAdFinished() {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label", item.caption);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "Caption Copy!!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });

            captionHolder.instaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    App.safeClick(v, false, v, 500L);
                    try {
                        // Copying comes first, so the caption is on the clipboard whichever launch
                        // path follows.
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", item.caption);
                        clipboard.setPrimaryClip(clip);

                        Uri uri = Uri.parse("http://instagram.com");
                        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
                        // Pinning the package makes startActivity throw when no matching app is
                        // installed. The inner catch then opens the same URL with no package, so a
                        // browser can take it.
                        instagramIntent.setPackage("com.instagram.android");

                        try {
                            context.startActivity(instagramIntent);
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://instagram.com")));
                        }
                        // Shown only after one of the two launches has gone through.
                        Toast.makeText(context, "Caption Copied!!",
                                Toast.LENGTH_LONG).show();
                    } catch (ActivityNotFoundException anfe) {

                        // Reached only if the unpinned retry also has no handler; the store page
                        // is opened.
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
                        ClipData clip = ClipData.newPlainText("label", item.caption);
                        clipboard.setPrimaryClip(clip);

                        // A plain-text share pinned to one package. A missing package throws
                        // ActivityNotFoundException, which skips the toast and opens the store
                        // page in the catch.
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.setPackage("com.facebook.katana");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        intent.putExtra(Intent.EXTRA_TEXT, item.caption);
                        context.startActivity(intent);

                        Toast.makeText(context, "Caption Copied!!",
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
                        ClipData clip = ClipData.newPlainText("label", item.caption);
                        clipboard.setPrimaryClip(clip);

                        // The same share flow as facebookButton, with a different target package.
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.setPackage("com.twitter.android");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        intent.putExtra(Intent.EXTRA_TEXT, item.caption);
                        context.startActivity(intent);

                        Toast.makeText(context, "Caption Copied!!",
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
     * Ad row holder; the template is looked up once, at creation.
     */
    public class CaptionAdHolder extends RecyclerView.ViewHolder {
        public TemplateView templateView;

        public CaptionAdHolder(View itemView) {
            super(itemView);
            templateView = itemView.findViewById(R.id.my_template);
        }
    }

    /**
     * These field initializers run after super(itemView) sets itemView, so the lookups work
     * against the inflated caption layout.
     */
    public class CaptionViewHolder extends RecyclerView.ViewHolder {
        public TextView captionText = itemView.findViewById(R.id.textcaption);
        public FloatingActionButton copyButton = itemView.findViewById(R.id.copy);
        public FloatingActionButton instaButton = itemView.findViewById(R.id.insta);
        public FloatingActionButton facebookButton = itemView.findViewById(R.id.fb);
        public FloatingActionButton twitterButton = itemView.findViewById(R.id.twi);

        public CaptionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
