package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.example.instatag.InstaSaver.activity.MainActivity;

import app.util.AdManager;

/**
 * A [MainOpenChromeListener] used to Handle click events for the MainOpenChromeListener view(s).
 * Closes the drawer and opens the configured link in Chrome.
 */
public class MainOpenChromeListener implements View.OnClickListener  {

    private final MainActivity activity;

    public MainOpenChromeListener(MainActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        // setPackage limits the view intent to Chrome. If Chrome is not installed, startActivity
        // throws ActivityNotFoundException instead of offering another browser.
        // It is caught and the link opens in another browser.
        try {
            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.configValue41))
                            .setPackage("com.android.chrome"));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.configValue41)));
        }


    }
}
