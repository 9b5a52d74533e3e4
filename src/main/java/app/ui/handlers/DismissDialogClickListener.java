/*
 * Click handler that closes the one Dialog given to its constructor, not StartActivity's
 * backDialog as DismissClickListener does.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.instatag.Activity.StartActivity;
import shared.view.App;

public class DismissDialogClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public DismissDialogClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        App.safeClick(view, false, view, 500L);
        dialog.dismiss();
    }
}
