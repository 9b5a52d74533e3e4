package app.ui.listener;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.example.instatag.InstaSaver.activity.HelpActivity;
import com.example.instatag.InstaSaver.activity.MainActivity;

/**
 * A [MainHelpClickListener] used to Handle click events for the MainHelpClickListener view(s).
 * Closes the drawer and opens the help screen.
 */
public class MainHelpClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public MainHelpClickListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        // The drawerLayout call with Gravity.LEFT runs first on every click, and then the help
        // screen starts from activity.context.
        activity.startActivity(new Intent(activity.context, HelpActivity.class));

    }
}
