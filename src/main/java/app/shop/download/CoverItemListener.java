/*
 * Handles a tap on a ring or cover list item by opening an ad-gated download prompt for that
 * position. It overwrites activity.dialog with a fresh dialog on the back_dialog layout that
 * cannot be cancelled, and sets its texts. It binds cancel to CoverDismissListener and Watch to
 * CoverDownloadListener, and both read activity.dialog at click time, so they close whatever
 * dialog the field holds then.
 */
package app.shop.download;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.instatag.Shop.ShopCoverActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.recyclertouch.RecyclerTouchListener;
import app.util.AdManager;

public class CoverItemListener implements RecyclerTouchListener.RecyclerTouchCallback {
    public final ShopCoverActivity.PageLoadTask owner;

    public CoverItemListener(ShopCoverActivity.PageLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onChildClick(View view, final int position) {
        ShopCoverActivity activity = owner.activity;

        activity.dialog = new Dialog(activity);
        activity.dialog.setContentView(R.layout.back_dialog);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Because the dialog cannot be cancelled, the back key and outside taps leave it open, and
        // it closes only through the two button handlers.
        activity.dialog.setCancelable(false);
        activity.dialog.setCanceledOnTouchOutside(false);
        activity.dialog.getWindow().setLayout(-1, -2);
        activity.dialog.show();
        AdManager.loadNativeByPriority(activity, activity.dialog);

        TextView titleView = (TextView) activity.dialog.findViewById(R.id.textTitle);
        TextView descView = (TextView) activity.dialog.findViewById(R.id.textDesc);
        TextView cancelView = (TextView) activity.dialog.findViewById(R.id.cancle);
        // The exit view doubles as the Watch button.
        TextView watchView = (TextView) activity.dialog.findViewById(R.id.exit);
        TextView rateView = (TextView) activity.dialog.findViewById(R.id.rateUs);
        CardView rateCard = (CardView) activity.dialog.findViewById(R.id.cardRate);

        // the rating part of the shared dialog layout is not used here
        rateView.setVisibility(View.GONE);
        rateCard.setVisibility(View.GONE);
        titleView.setText("Free Rings & Cover!");
        descView.setText("Please watch full video ad to download & use this rings & covers.");
        watchView.setText("Watch");
        cancelView.setOnClickListener(new CoverDismissListener(activity));
        // The position is bound on each tap, which ties Watch to the item that opened this dialog.
        watchView.setOnClickListener(new CoverDownloadListener(activity, position));
    }
}
