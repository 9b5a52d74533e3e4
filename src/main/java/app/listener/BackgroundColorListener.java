/*
 * Applies the colour picked in ProfileEditActivity's background list to its text editor.
 */
package app.listener;

import android.widget.EditText;

import com.example.instatag.InstaProfile.ProfileEditActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.callback.BackgroundColourCallback;

public class BackgroundColorListener implements BackgroundColourCallback {
    public final ProfileEditActivity activity;

    public BackgroundColorListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackgroundColourPicked(int colour, int position) {
        EditText editText;
        // Position 0 discards the colour passed in and uses the white resource, so the first slot
        // resets the background; both branches style the same editor.
        if (position == 0) {
            editText = this.activity.textEditor;
            colour = this.activity.getResources().getColor(R.color.white);
        } else {
            editText = this.activity.textEditor;
        }
        editText.setBackgroundColor(colour);
    }
}
