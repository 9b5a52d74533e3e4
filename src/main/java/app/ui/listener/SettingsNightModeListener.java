/*
 * Night-mode switch handler for the settings screen. 400 ms after the toggle, it saves the choice
 * in the activity's preferences, sets AppCompat's default night mode to yes or no, and opens
 * MainActivity. The activity's preferences and context must be ready when the delay ends.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Handler;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.example.instatag.InstaSaver.activity.MainActivity;
import com.example.instatag.InstaSaver.activity.SettingsActivity;

/**
 * The settings toggle switches night mode and restarts MainActivity.
 */
public class SettingsNightModeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsNightModeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {

        // Runs 400 ms after the change, on a Handler bound to the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both branches assign it, so it is never null when startActivity runs.
                Intent i = null;

                if (isChecked) {
                    // Stores "yes" or "no" under the key "no" before applying the mode.
                    activity.preferences.editor.putString("no", "yes");
                    activity.preferences.editor.commit();

                    // setDefaultNightMode applies app-wide and may recreate started activities.
                    // MainActivity is then opened under the new mode.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    i = new Intent(activity.context, MainActivity.class);
                } else {

                    activity.preferences.editor.putString("no", "no");
                    activity.preferences.editor.commit();

                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    i = new Intent(activity.context, MainActivity.class);
                }

                // MainActivity opens over the settings screen, which is not finished here.
                activity.startActivity(i);

            }
        }, 400);

    }
}
