/*
 * Sets the background of the scrapbook's text input from a colour pick: position 0 restores the
 * white resource colour, and any other position applies the picked colour value directly.
 */
package app.scrapbook;

import com.example.instatag.Scrapbook.ScrapBookActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.callback.BackgroundColourCallback;

public class ScrapTextBackgroundListener implements BackgroundColourCallback {
    public final ScrapBookActivity activity;

    public ScrapTextBackgroundListener(ScrapBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackgroundColourPicked(int pos, int position) {
        if (position == 0) {
            activity.textInput.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            // Here pos carries the colour int itself, not a list index.
            activity.textInput.setBackgroundColor(pos);
        }
    }
}
