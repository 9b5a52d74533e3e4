/*
 * Click handler for the settings rate entry. It keeps the settings activity and passes its context
 * to AppUtils.rateApp on each click.
 */
package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.SettingsActivity;

import app.common.AppUtils;

public class SettingsRateClickListener implements View.OnClickListener {
    /**
     * Its context is read at click time, so it must be set by then.
     */
    public final SettingsActivity activity;

    public SettingsRateClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens app rating from this settings entry.
        AppUtils.rateApp(activity.context);
    }
}
