/*
 * Defers opening the gallery until AdManager.showInterstitialByPriority calls back: the drawer
 * close and the GalleryActivity start both run inside onAdFinished, so the click itself only
 * starts the ad flow.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.example.instatag.InstaSaver.activity.GalleryActivity;
import com.example.instatag.InstaSaver.activity.MainActivity;

import app.util.AdManager;

/**
 * A [MainGalleryClickListener] used to show an interstitial, then close the drawer and open the gallery.
 */
public class MainGalleryClickListener  implements View.OnClickListener {
    private final MainActivity activity;

    public MainGalleryClickListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        AdManager.showInterstitialByPriority(activity,new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                // Closes the left drawer before starting GalleryActivity, so the drawer is shut
                // when the user comes back to the main screen.
                activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
                activity.startActivity(new Intent(activity.context, GalleryActivity.class));
            }
        });

    }
}
