/*
 * Shows the picked frame overlay in the frame editor. Position 0 clears the frame image, and any
 * other position loads the matching file into it through Glide.
 */
package app.photoframe;

import com.bumptech.glide.Glide;
import com.example.instatag.PhotoFrame.PhotoFrameActivity;

import java.io.File;

import app.callback.FileOpenCallback;

public class PhotoImageLoader implements FileOpenCallback {
    public final PhotoFrameActivity activity;
    public final File[] files;

    public PhotoImageLoader(PhotoFrameActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void open(File file, int position) {
        // The path is read before the branch, so position must index files even when it is 0.
        String itemPath = files[position].getAbsolutePath();
        if (position == 0) {
            activity.frameImage.setImageDrawable(null);
        } else {
            // The path comes from files[position], not from the file argument, and the load runs
            // asynchronously.
            Glide.with(activity).load(itemPath).into(activity.frameImage);
        }
    }
}
