/*
 * Shows an interstitial ad from MainActivity and then opens InstagramActivity.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.example.instatag.InstaSaver.activity.InstagramActivity;
import com.example.instatag.InstaSaver.activity.MainActivity;

import app.util.AdManager;

public class InstagramOpenClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public InstagramOpenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens on the click itself: the drawer closes and InstagramActivity starts only
        // when AdManager calls onAdFinished.
        AdManager.showInterstitialByPriority(activity, new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                // Closes the left drawer (gravity 3, Gravity.LEFT) before opening InstagramActivity.
                activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent = new Intent(activity.context, InstagramActivity.class);
                activity.startActivity(intent);
            }
        });
    }
}
