package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.SettingsActivity;

import f.g.b.d.r.d_2;

/**
 * Closes the given dialog; the activity reference is kept but not used here.
 */
public class DialogDismissListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final d_2 dialog;

    public DialogDismissListener(SettingsActivity activity, d_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
