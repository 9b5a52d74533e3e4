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
        // The drawer view is looked up first, so a layout without a left drawer can be reported
        // instead of acted on.
        View drawerView = drawerLayout.findDrawerWithGravity(Gravity.LEFT);
        // A missing left drawer throws IllegalArgumentException naming the gravity, rather than
        // silently ignoring the click.
        if (drawerView != null) {
            drawerLayout.o(drawerView, true);
        } else {
            StringBuilder message = new StringBuilder("No drawer view found with gravity ");
            message.append(DrawerLayout.gravityToString(Gravity.LEFT));
            throw new IllegalArgumentException(message.toString());
        }
    }
}
