/*
 * Click handler for the settings share entry. It keeps the settings activity and hands its context
 * to AppUtils.shareApp whenever the entry is clicked.
 */
package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.SettingsActivity;

import app.common.AppUtils;

public class SettingsShareClickListener implements View.OnClickListener {
    /**
     * Its context is read on each click rather than at construction.
     */
    public final SettingsActivity activity;

    public SettingsShareClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares the app through AppUtils from this settings entry.
        AppUtils.shareApp(activity.context);
    }
}
