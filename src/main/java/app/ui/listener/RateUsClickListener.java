package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.SettingsActivity;

import app.common.AppUtils;

public class RateUsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public RateUsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Despite the class name, this shows the logout dialog.
        AppUtils.showLogoutDialog(activity.context);
    }
}
