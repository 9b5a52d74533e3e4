/*
 * Click handler that closes StartActivity.backDialog, read from the activity at click time.
 */
package app.ui.handlers;

import android.view.View;

import com.example.instatag.Activity.StartActivity;
import shared.view.App;

public class DismissClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public DismissClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        App.safeClick(view, false, view, 500L);
        activity.backDialog.dismiss();
    }
}
