/*
 * Click handler for the background download prompt's cancel button. It dismisses activity.dialog,
 * the dialog that BackgroundItemListener stored there on the latest tap.
 */
package app.shop.download;

import android.view.View;

import com.example.instatag.Shop.ShopBackgroundActivity;

public class BackgroundDismissListener implements View.OnClickListener {
    public final ShopBackgroundActivity activity;

    public BackgroundDismissListener(ShopBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
