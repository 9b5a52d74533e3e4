package app.ui.listener;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.example.instatag.InstaSaver.activity.FavoriteActvity;
import com.example.instatag.InstaSaver.activity.MainActivity;

/**
 * A [MainFavoriteClickListener] used to Handle click events for the MainFavoriteClickListener view(s).
 * Closes the drawer and opens the favorites screen.
 */
public class MainFavoriteClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainFavoriteClickListener(MainActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        // The drawerLayout call with Gravity.LEFT always runs first, and then the favorites screen
        // starts from activity.context rather than the clicked view.
        activity.startActivity(new Intent(activity.context, FavoriteActvity.class));

    }
}
