/*
 * Click handler for the settings screen's logout entry. It shows the same logout dialog as the
 * main drawer, using the settings activity's context.
 */
package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.SettingsActivity;

import app.common.AppUtils;

public class SettingsLogoutClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsLogoutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showLogoutDialog(activity.context);
    }
}
