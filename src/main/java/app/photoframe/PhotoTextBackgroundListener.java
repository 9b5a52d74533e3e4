/*
 * Sets the background of the frame editor's text field from a colour pick: position 0 restores the
 * white resource colour, and any other position applies the picked colour value directly.
 */
package app.photoframe;

import com.example.instatag.PhotoFrame.PhotoFrameActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.callback.BackgroundColourCallback;

public class PhotoTextBackgroundListener implements BackgroundColourCallback {
    public final PhotoFrameActivity activity;

    public PhotoTextBackgroundListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackgroundColourPicked(int pos, int position) {
        if (position == 0) {
            activity.editText.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            // Here pos carries the colour int itself, not a list index.
            activity.editText.setBackgroundColor(pos);
        }
    }
}
