package app.photoframe;

import com.example.instatag.PhotoFrame.PhotoFrameActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.callback.PaddingCallback;

public class PhotoTextBackgroundListener implements PaddingCallback {
    public final PhotoFrameActivity activity;

    public PhotoTextBackgroundListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPadding(int pos, int position) {
        if (position == 0) {
            activity.editText.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.editText.setBackgroundColor(pos);
        }
    }
}
