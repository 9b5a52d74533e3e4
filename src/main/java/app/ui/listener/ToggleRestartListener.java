package app.ui.listener;

import android.content.Intent;
import android.os.Handler;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.example.instatag.InstaSaver.activity.MainActivity;

/**
 * A [ToggleRestartListener] used to Handle checked changes of the night mode toggle.
 * Stores the choice, applies the night mode and restarts MainActivity after a short delay.
 */
public class ToggleRestartListener  implements CompoundButton.OnCheckedChangeListener {
    private final MainActivity activity;
    public ToggleRestartListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The work runs 400 ms later on the looper of the thread that created this Handler, not
        // inside the checked-change callback.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isChecked) {
                    // The key "no" holds "yes" while night mode is on. It is committed before the
                    // mode changes.
                    activity.prefs.editor.putString("no", "yes");
                    activity.prefs.editor.commit();
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    Intent intent = new Intent(activity.context, MainActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.prefs.editor.putString("no", "no");
                    activity.prefs.editor.commit();
                    // Either branch then starts MainActivity again.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    Intent intent = new Intent(activity.context, MainActivity.class);
                    activity.startActivity(intent);
                }
            }
        }, 400);
    }
}
