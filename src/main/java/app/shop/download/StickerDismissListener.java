package app.shop.download;

import android.view.View;

import com.example.instatag.Shop.ShopStickerActivity;

/**
 * Closes promptDialog, the field StickerItemListener uses for the sticker download prompt.
 */
public class StickerDismissListener implements View.OnClickListener {
    public final ShopStickerActivity activity;

    public StickerDismissListener(ShopStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.promptDialog.dismiss();
    }
}
