/*
 * Sets the background of the editor's text input from a picked colour: index 0 uses the white
 * colour resource and ignores the colour argument, and any other index applies the colour as ARGB.
 */
package app.cover.listener;

import app.callback.BackgroundColourCallback;

import com.example.instatag.CoverPhoto.CoverEditActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

public class TextBackgroundListener implements BackgroundColourCallback {

    public final CoverEditActivity activity;

    public TextBackgroundListener(CoverEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackgroundColourPicked(int color, int swatchIndex) {
        if (swatchIndex == 0) {
            activity.textInput.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.textInput.setBackgroundColor(color);
        }
    }
}
