package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.instatag.Activity.StartActivity;
import shared.view.App;

import app.util.AdManager;

/**
 * Closes the dialog, then opens the address held in AdManager.offerLinkUrl.
 */
public class OpenWebsiteClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public OpenWebsiteClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        App.safeClick(view, false, view, 500L);
        dialog.dismiss();
        // The address is read at click time, so a later change to offerLinkUrl takes effect.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.offerLinkUrl)));
    }
}
