/*
 * Click handler for the cover prompt's cancel button. It dismisses activity.dialog, the dialog
 * that CoverItemListener stored there on the latest tap.
 */
package app.shop.download;

import android.view.View;

import com.example.instatag.Shop.ShopCoverActivity;

public class CoverDismissListener implements View.OnClickListener {
    public final ShopCoverActivity activity;

    public CoverDismissListener(ShopCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
