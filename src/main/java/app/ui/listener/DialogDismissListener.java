/*
 * Dismisses the bottom sheet dialog given to the constructor when the view is clicked;
 * LanguageDialogClickListener uses it for the cancel entry.
 */
package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.SettingsActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogDismissListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final BottomSheetDialog dialog;

    public DialogDismissListener(SettingsActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
