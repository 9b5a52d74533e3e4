/*
 * Applies a colour picked in ProfileEditActivity to its text editor's text and hint colours.
 */
package app.listener;

import com.example.instatag.InstaProfile.ProfileEditActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.callback.FontColourCallback;

public class TextColorListener implements FontColourCallback {
    public final ProfileEditActivity activity;

    public TextColorListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontColourPicked(int colour, int position) {
        // Position 0 uses colorPrimary for both text and hint and returns early, so the colour
        // passed in is never applied.
        if (position == 0) {
            activity.textEditor.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.textEditor.setHintTextColor(activity.getResources().getColor(R.color.colorPrimary));
            return;
        }
        activity.textEditor.setTextColor(colour);
        activity.textEditor.setHintTextColor(colour);
    }
}
