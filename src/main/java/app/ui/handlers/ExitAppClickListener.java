/*
 * Click handler for exiting: it closes StartActivity's back dialog, then kills the app's own
 * process.
 */
package app.ui.handlers;

import android.os.Process;
import android.view.View;

import com.example.instatag.Activity.StartActivity;
import shared.view.App;

public class ExitAppClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public ExitAppClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        App.safeClick(view, false, view, 500L);
        activity.backDialog.dismiss();
        // killProcess ends the process at once, so later lifecycle callbacks such as onDestroy do
        // not run.
        Process.killProcess(Process.myPid());
    }
}
