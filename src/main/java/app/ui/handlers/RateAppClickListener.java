package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.instatag.Activity.StartActivity;
import shared.view.App;

/**
 * Opens this app's store listing through the market: scheme, then closes the dialog.
 */
public class RateAppClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public RateAppClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        App.safeClick(view, false, view, 500L);
        // The package name is read at click time, so the link follows whatever package the app
        // runs as.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
        dialog.dismiss();
    }
}
