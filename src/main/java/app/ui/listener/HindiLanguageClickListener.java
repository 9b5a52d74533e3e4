/*
 * Switches the app's language to Hindi and saves that choice in the settings preferences.
 */
package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.SettingsActivity;

public class HindiLanguageClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public HindiLanguageClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setLanguage("hi");
        // Saved under the key "en" with the value "hi", then committed.
        activity.preferences.editor.putString("en", "hi");
        activity.preferences.editor.commit();
    }
}
