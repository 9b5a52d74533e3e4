/*
 * Applies a picked font colour to both the text and the hint of the frame editor's text field, so
 * the placeholder matches the typed text. Position 0 resets both to the primary colour resource.
 */
package app.photoframe;

import com.example.instatag.PhotoFrame.PhotoFrameActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.callback.FontColourCallback;

public class PhotoTextColorListener implements FontColourCallback {
    public final PhotoFrameActivity activity;

    public PhotoTextColorListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontColourPicked(int pos, int position) {
        if (position == 0) {
            activity.editText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.editText.setHintTextColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            // Here pos is the colour int itself, so it is applied without a resource lookup.
            activity.editText.setTextColor(pos);
            activity.editText.setHintTextColor(pos);
        }
    }
}
