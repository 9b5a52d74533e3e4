/*
 * Opens a picked file as the cover image: the position indexes the file array captured at
 * construction, Glide loads that path into the activity's cover image view, and the circle
 * animation plays on that view.
 */
package app.cover.listener;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.callback.FileOpenCallback;

import com.bumptech.glide.Glide;
import com.example.instatag.CoverPhoto.CoverEditActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import java.io.File;

public class AnimatedImageLoadListener implements FileOpenCallback {

    public final CoverEditActivity activity;
    public final File[] files;

    public AnimatedImageLoadListener(CoverEditActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void open(File dir, int pos) {
        String itemPath = files[pos].getAbsolutePath();
        Glide.with(activity).load(itemPath).into(activity.coverImage);

        // The animation starts right away while Glide loads asynchronously, so it can run before
        // the new image appears.
        Animation anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.circle_anim);
        activity.coverImage.startAnimation(anim);
    }
}
