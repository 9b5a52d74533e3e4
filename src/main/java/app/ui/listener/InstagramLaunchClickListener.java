/*
 * Closes MainActivity's left drawer and opens InstagramActivity directly, without the ad step that
 * InstagramOpenClickListener goes through.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.example.instatag.InstaSaver.activity.InstagramActivity;
import com.example.instatag.InstaSaver.activity.MainActivity;

public class InstagramLaunchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public InstagramLaunchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(Gravity.LEFT);
        Intent intent = new Intent(activity.context, InstagramActivity.class);
        activity.startActivity(intent);
    }
}
