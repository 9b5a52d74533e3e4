package app.ui.listener;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.example.instatag.InstaSaver.activity.MainActivity;

/**
 * A [MainDrawerOpenListener] used to Handle click events for the MainDrawerOpenListener view(s).
 * Opens the left drawer with animation.
 */
public class MainDrawerOpenListener  implements View.OnClickListener {
    private final MainActivity activity;

    public MainDrawerOpenListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        DrawerLayout drawerLayout = activity.binding.drawerLayout;
        // A missing left drawer throws IllegalArgumentException naming the gravity, rather than
        // silently ignoring the click.
        drawerLayout.openDrawer(Gravity.LEFT);
    }
}
