/*
 * Shows a language picker in a bottom sheet from settings and wires its English, Hindi and cancel
 * entries.
 */
package app.ui.listener;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.instatag.InstaSaver.activity.SettingsActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class LanguageDialogClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public LanguageDialogClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog using the SheetDialog style is built on every click.
        BottomSheetDialog dialog = new BottomSheetDialog(activity.context, R.style.SheetDialog);
        // The feature has to be requested before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_language);

        TextView tvEnglish = (TextView) dialog.findViewById(R.id.tv_english);
        TextView tvHindi = (TextView) dialog.findViewById(R.id.tv_hindi);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);

        // The views were found from the content view that was already set, so the listeners can
        // still be attached after show.
        dialog.show();

        tvEnglish.setOnClickListener(new EnglishLanguageClickListener(activity));
        // The language entries receive only the activity; only tvCancel gets the dialog, so
        // choosing Hindi leaves the sheet open.
        tvHindi.setOnClickListener(new HindiLanguageClickListener(activity));
        tvCancel.setOnClickListener(new DialogDismissListener(activity, dialog));
    }
}
