/*
 * Click handler for the logout entry in MainActivity's drawer. It closes the drawer on the left
 * edge, then has AppUtils show the logout dialog.
 */
package app.ui.listener;

import android.view.Gravity;
import android.view.View;

import com.example.instatag.InstaSaver.activity.MainActivity;

import app.common.AppUtils;

/**
 * A [MainLogoutClickListener] used to Handle click events for the MainLogoutClickListener view(s).
 * Closes the drawer and shows the dialog.
 */
public class MainLogoutClickListener  implements View.OnClickListener{
    /**
     * Gives access to MainActivity's binding and context. Both must be set before the first click.
     */
    private final MainActivity activity;

    public MainLogoutClickListener(MainActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        // The dialog gets activity.context, not the clicked view's context. The drawerLayout call
        // runs first on every click.
        AppUtils.showLogoutDialog(activity.context);

    }
}
