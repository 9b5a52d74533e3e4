/*
 * Loads a picked image file into ProfileEditActivity's ring image and plays a pulse animation on
 * that view.
 */
package app.listener;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.example.instatag.InstaProfile.ProfileEditActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.callback.FileOpenCallback;

import java.io.File;

public class ImageLoadCallback implements FileOpenCallback {

    public final ProfileEditActivity activity;
    public final File[] files;

    public ImageLoadCallback(ProfileEditActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void open(File path, int position) {
        // The path argument is not used: the file comes from the constructor's array by position,
        // so that array must match the list the user picked from.
        final String path1 = files[position].getAbsolutePath();
        Glide.with(activity).load(path1).into(activity.ringImage);
        // The animation is started right after the load request is handed to Glide, which loads
        // the image asynchronously.
        final Animation pulse = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.circle_anim);
        activity.ringImage.startAnimation(pulse);
    }
}
