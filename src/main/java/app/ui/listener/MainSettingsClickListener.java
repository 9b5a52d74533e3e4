package app.ui.listener;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.example.instatag.InstaSaver.activity.MainActivity;
import com.example.instatag.InstaSaver.activity.SettingsActivity;

/**
 * A [MainSettingsClickListener] used to Handle click events that close the drawer and open the settings screen.
 */
public class MainSettingsClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public MainSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        // The drawerLayout call always runs before the settings screen starts. The intent is built
        // from activity.context, not from the clicked view.
        activity.startActivity(new Intent(activity.context, SettingsActivity.class));

    }
}
