/*
 * Runnable posted by StringResponseListener once the config is saved: it opens StartActivity from
 * the loading activity and finishes that activity, so Back does not return to it.
 */
package app.ui.handlers;

import android.content.Intent;

import com.example.instatag.Activity.StartActivity;

public class RelaunchStartRunnable implements Runnable {
    public final StringResponseListener listener;

    public RelaunchStartRunnable(StringResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(listener.activity, StartActivity.class);
        listener.activity.startActivity(intent);
        listener.activity.finish();
    }
}
