package app.ui.listener;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.example.instatag.InstaSaver.activity.MainActivity;
import com.example.instatag.InstaSaver.activity.MultiAccountActivity;

/**
 * A [MainMultiAccountClickListener] used to Handle click events for the MainMultiAccountClickListener view(s).
 * Closes the drawer and opens the account switcher.
 */
public class MainMultiAccountClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public MainMultiAccountClickListener(MainActivity activity) {
        this.activity = activity;

    }



    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        // The drawerLayout call with Gravity.LEFT always runs first, and then the account switcher
        // starts from activity.context rather than the clicked view.
        activity.startActivity(new Intent(activity.context, MultiAccountActivity.class));

    }
}
