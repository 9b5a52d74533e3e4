/*
 * Applies a picked font colour to the editor's text input, giving the hint the same value so the
 * placeholder shown while the input is empty matches the typed text.
 */
package app.cover.listener;

import app.callback.FontColourCallback;

import com.example.instatag.CoverPhoto.CoverEditActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

public class TextColorListener implements FontColourCallback {

    public final CoverEditActivity activity;

    public TextColorListener(CoverEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontColourPicked(int color, int swatchIndex) {
        // Index 0 selects the colorPrimary resource and ignores color. Any other index uses
        // color directly as ARGB.
        if (swatchIndex == 0) {
            activity.textInput.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.textInput.setHintTextColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            activity.textInput.setTextColor(color);
            activity.textInput.setHintTextColor(color);
        }
    }
}
