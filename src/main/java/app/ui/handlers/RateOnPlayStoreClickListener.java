/*
 * Click handler that closes StartActivity's back dialog and opens this app's store page.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.instatag.Activity.StartActivity;
import shared.view.App;

public class RateOnPlayStoreClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public RateOnPlayStoreClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        App.safeClick(view, false, view, 500L);
        activity.backDialog.dismiss();
        // An https link, so a browser can open it when no store app is installed; the package name
        // fills in the id.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
