package app.ui.listener;

import android.view.Gravity;
import android.view.View;

import com.example.instatag.InstaSaver.activity.MainActivity;

/**
 * A [MainDrawerCloseListener] used to Handle click events for the MainDrawerCloseListener view(s).
 * Closes the left drawer.
 */
public class MainDrawerCloseListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainDrawerCloseListener(MainActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onClick(View v) {
        // Passes Gravity.LEFT, the same gravity the open listener looks up, so both act on one
        // drawer.
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);

    }
}
