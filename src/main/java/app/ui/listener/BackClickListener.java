/*
 * Makes a clicked view act like the system Back button in InstagramActivity by calling its
 * onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.InstagramActivity;

public class BackClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public BackClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
