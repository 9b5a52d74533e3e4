/*
 * Applies a picked font colour to both the text and the hint of the scrapbook's text input, so the
 * placeholder matches the typed text. Position 0 resets both to the primary colour resource.
 */
package app.scrapbook;

import com.example.instatag.Scrapbook.ScrapBookActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.callback.FontColourCallback;

public class ScrapTextColorListener implements FontColourCallback {
    public final ScrapBookActivity activity;

    public ScrapTextColorListener(ScrapBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontColourPicked(int pos, int position) {
        if (position == 0) {
            activity.textInput.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.textInput.setHintTextColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            // Here pos is the colour int itself, so it is applied without a resource lookup.
            activity.textInput.setTextColor(pos);
            activity.textInput.setHintTextColor(pos);
        }
    }
}
