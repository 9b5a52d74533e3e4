/*
 * Loads a picked file into the background image view: the position indexes the file array captured
 * at construction, and Glide, bound to the activity, loads that absolute path asynchronously; dir
 * is not read.
 */
package app.cover.listener;

import app.callback.FileOpenCallback;

import com.bumptech.glide.Glide;
import com.example.instatag.CoverPhoto.CoverEditActivity;

import java.io.File;

public class ImageLoadListener implements FileOpenCallback {

    public final CoverEditActivity activity;
    public final File[] files;

    public ImageLoadListener(CoverEditActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void open(File dir, int pos) {
        String itemPath = files[pos].getAbsolutePath();
        Glide.with(activity).load(itemPath).into(activity.backgroundImage);
    }
}
