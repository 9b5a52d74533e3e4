package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.SettingsActivity;

/**
 * A [EnglishLanguageClickListener] used to Handle click events for the EnglishLanguageClickListener view(s).
 * Switches the app language to English and stores the choice.
 */
public class EnglishLanguageClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    public EnglishLanguageClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setLanguage("en");
        // The choice is stored under the key "en". commit writes synchronously, so the value is
        // saved before the click returns.
        activity.preferences.editor.putString("en", "en");
        activity.preferences.editor.commit();
    }
}
