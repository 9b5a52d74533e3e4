/*
 * Reuses CaptionAdapter for ad rows and view holders, and rebinds only rows of view type 0 by
 * filling the title and text and wiring four buttons. Copy waits for AdManager's interstitial
 * callback before writing the tags to the clipboard. The share buttons copy at once and then start
 * another app, falling back to a store page through openStore when no app answers. copyTags,
 * shareTo and openStore all use the context passed to the constructor.
 */
package app.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import app.util.AdManager;
import app.util.CaptionItem;

import java.util.List;

import shared.view.App;

/**
 * Adapter over the mixed hashtag and trending lists: the same ad rows and row layout as
 * CaptionAdapter, but every other position holds a CaptionItem tag block whose title and tags are
 * shown, and whose tags the buttons copy and share.
 */
public class TagNativeAdAdapter extends CaptionAdapter {

    public TagNativeAdAdapter(Context context, List<Object> items, int adInterval) {
        super(context, items, adInterval);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows are bound exactly as in CaptionAdapter.
        if (getItemViewType(position) != 0) {
            super.onBindViewHolder(holder, position);
            return;
        }
        // Every type-0 item must be a CaptionItem, or this cast throws a ClassCastException.
        final CaptionViewHolder tagHolder = (CaptionViewHolder) holder;
        final CaptionItem item = (CaptionItem) items.get(position);
        ((TextView) tagHolder.itemView.findViewById(R.id.title)).setText(item.title);
        tagHolder.itemView.findViewById(R.id.title).setVisibility(View.VISIBLE);
        tagHolder.captionText.setText(item.text);

        tagHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
                // The copy and its toast happen once the interstitial step ends.
                AdManager.showInterstitialByPriority((Activity) context, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        copyTags(item);
                        Toast.makeText(context, "Hashtag Copy!!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        tagHolder.instaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
                // The tags are copied first so they can be pasted in Instagram.
                try {
                    // The clipboard is filled even if no app can then open the link.
                    copyTags(item);
                    Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com"));
                    instagramIntent.setPackage("com.instagram.android");
                    try {
                        // If no app with that package handles the link, the same link is tried
                        // without a package; if that also finds nothing, the outer catch opens the
                        // store page.
                        context.startActivity(instagramIntent);
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://instagram.com")));
                    }
                    // Reached only when one of the two starts succeeds.
                    Toast.makeText(context, "Hashtag Copied!!", Toast.LENGTH_LONG).show();
                } catch (ActivityNotFoundException anfe) {
                    openStore("com.instagram.android");
                }
            }
        });

        tagHolder.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
                shareTo(item, "com.facebook.katana");
            }
        });

        tagHolder.twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
                shareTo(item, "com.twitter.android");
            }
        });
    }

    /**
     * Replaces the primary clip with the tag text as plain text.
     */
    public void copyTags(CaptionItem item) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("label", item.text));
    }

    /**
     * Copies the tags and sends them as text to the given app; a missing app opens its store page.
     */
    public void shareTo(CaptionItem item, String packageName) {
        try {
            copyTags(item);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            intent.putExtra(Intent.EXTRA_TEXT, item.text);
            // With the package set, only that app may receive the intent. If it is not installed,
            // this throws ActivityNotFoundException and the catch opens its store page, after the
            // tags were already copied.
            context.startActivity(intent);
            Toast.makeText(context, "Hashtag Copied!!", Toast.LENGTH_LONG).show();
        } catch (ActivityNotFoundException anfe) {
            openStore(packageName);
        }
    }

    public void openStore(String packageName) {
        // The package name is appended as the id parameter of the store page address, followed by
        // the language parameter.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + "&hl=en")));
        Toast.makeText(context, "Please install app. ", Toast.LENGTH_LONG).show();
    }
}
