/*
 * Makes a clicked view act like Back in SettingsActivity by calling its onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.SettingsActivity;

public class SettingsBackClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsBackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
