/*
 * Opens MoreAppsActivity from settings when clicked, using the activity itself as the context.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.example.instatag.Activity.MoreAppsActivity;
import com.example.instatag.InstaSaver.activity.SettingsActivity;

public class MoreAppsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public MoreAppsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MoreAppsActivity.class));
    }
}
