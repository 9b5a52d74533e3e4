/*
 * Handles a tap on a background list item by opening an ad-gated download prompt for that
 * position. It replaces activity.dialog with a new dialog that cannot be cancelled, fills in its
 * texts and wires its two buttons to BackgroundDismissListener and BackgroundDownloadListener.
 * Both handlers read activity.dialog only when clicked, so the field must still refer to this
 * dialog at that point.
 */
package app.shop.download;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.instatag.Shop.ShopBackgroundActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.recyclertouch.RecyclerTouchListener;
import app.util.AdManager;

public class BackgroundItemListener implements RecyclerTouchListener.RecyclerTouchCallback {
    public final ShopBackgroundActivity.PageLoadTask owner;

    public BackgroundItemListener(ShopBackgroundActivity.PageLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onChildClick(View view, final int position) {
        ShopBackgroundActivity activity = owner.activity;

        activity.dialog = new Dialog(activity);
        activity.dialog.setContentView(R.layout.back_dialog);
        activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // With both kinds of cancelling turned off, the back key and taps outside do nothing, so
        // only the two button handlers close the dialog.
        activity.dialog.setCancelable(false);
        activity.dialog.setCanceledOnTouchOutside(false);
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        activity.dialog.getWindow().setLayout(-1, -2);
        activity.dialog.show();
        AdManager.loadNativeByPriority(activity, activity.dialog);

        TextView titleView = (TextView) activity.dialog.findViewById(R.id.textTitle);
        TextView descView = (TextView) activity.dialog.findViewById(R.id.textDesc);
        TextView cancelView = (TextView) activity.dialog.findViewById(R.id.cancle);
        // The layout's exit view is reused as the Watch button.
        TextView watchView = (TextView) activity.dialog.findViewById(R.id.exit);
        TextView rateView = (TextView) activity.dialog.findViewById(R.id.rateUs);
        CardView rateCard = (CardView) activity.dialog.findViewById(R.id.cardRate);

        // the rating part of the shared dialog layout is not used here
        rateView.setVisibility(View.GONE);
        rateCard.setVisibility(View.GONE);
        titleView.setText("Free Background!");
        descView.setText("Please watch full video ad to download & use this backgrounds.");
        watchView.setText("Watch");
        cancelView.setOnClickListener(new BackgroundDismissListener(activity));
        // The position is captured on each tap, so Watch downloads the item that opened this
        // dialog.
        watchView.setOnClickListener(new BackgroundDownloadListener(activity, position));
    }
}
