/*
 * Opens the following screen from the drawer only after AdManager's interstitial flow reports
 * completion through onAdFinished; the drawer close and the FollowingActivity start both run
 * inside that callback, so nothing happens if it never fires.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.example.instatag.InstaSaver.activity.FollowingActivity;
import com.example.instatag.InstaSaver.activity.MainActivity;

import app.util.AdManager;

public class MainFollowingClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainFollowingClickListener(MainActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onClick(View v) {
        AdManager.showInterstitialByPriority(activity,new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        activity.startActivity(new Intent(activity.context, FollowingActivity.class));

            }
        });

    }
}
