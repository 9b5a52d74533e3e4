/*
 * Sets the typeface of ProfileEditActivity's text editor to the font the user picks from a list.
 */
package app.listener;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.example.instatag.InstaProfile.ProfileEditActivity;

public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final ProfileEditActivity activity;

    public FontItemClickListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.fontFiles, so the list must keep that array's order; the font
        // is loaded from assets again on every click.
        final Typeface font = Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[position]);
        activity.textEditor.setTypeface(font);
    }
}
