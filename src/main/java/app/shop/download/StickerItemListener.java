/*
 * Turns a tap on the sticker list into a download prompt on the back_dialog layout that cannot be
 * cancelled and carries the sticker texts. Its cancel button goes to StickerDismissListener, and
 * its Watch button goes to a StickerDownloadListener bound to the tapped position. The owner task
 * supplies only the activity, and all dialog state lives on that activity. The download itself
 * starts only after the interstitial shown by StickerDownloadListener reports that it has
 * finished.
 */
package app.shop.download;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.instatag.Shop.ShopStickerActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.recyclertouch.RecyclerTouchListener;
import app.util.AdManager;

/**
 * Opens the ad-gated sticker download prompt, stored in promptDialog, for the tapped position.
 */
public class StickerItemListener implements RecyclerTouchListener.RecyclerTouchCallback {
    /**
     * Only the activity field of this task is read, once on each tap.
     */
    public final ShopStickerActivity.StickerListTask owner;

    public StickerItemListener(ShopStickerActivity.StickerListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onChildClick(View view, final int position) {
        ShopStickerActivity activity = owner.activity;

        // Each tap replaces activity.promptDialog, which StickerDismissListener and
        // StickerDownloadListener read on click.
        activity.promptDialog = new Dialog(activity);
        activity.promptDialog.setContentView(R.layout.back_dialog);
        // Colour 0 is transparent, which leaves the layout's own background visible.
        activity.promptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The back key and outside taps are both disabled, so the prompt closes only through the
        // two button handlers.
        activity.promptDialog.setCancelable(false);
        activity.promptDialog.setCanceledOnTouchOutside(false);
        // A width of -1 is MATCH_PARENT and a height of -2 is WRAP_CONTENT.
        activity.promptDialog.getWindow().setLayout(-1, -2);
        activity.promptDialog.show();
        AdManager.loadNativeByPriority(activity, activity.promptDialog);

        TextView titleView = (TextView) activity.promptDialog.findViewById(R.id.textTitle);
        TextView descView = (TextView) activity.promptDialog.findViewById(R.id.textDesc);
        TextView cancelView = (TextView) activity.promptDialog.findViewById(R.id.cancle);
        // The exit view serves as the Watch button.
        TextView watchView = (TextView) activity.promptDialog.findViewById(R.id.exit);
        TextView rateView = (TextView) activity.promptDialog.findViewById(R.id.rateUs);
        CardView rateCard = (CardView) activity.promptDialog.findViewById(R.id.cardRate);

        // the rating part of the shared dialog layout is not used here
        rateView.setVisibility(View.GONE);
        rateCard.setVisibility(View.GONE);
        titleView.setText("Free Stickers!");
        descView.setText("Please watch full video ad to download & use this stickers.");
        watchView.setText("Watch");
        cancelView.setOnClickListener(new StickerDismissListener(activity));
        watchView.setOnClickListener(new StickerDownloadListener(activity, position));
    }
}
