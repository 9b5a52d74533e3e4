/*
 * Adds the picked image as a new drawable sticker on the frame editor's sticker view, building the
 * drawable from the file at the clicked position.
 */
package app.photoframe;

import android.graphics.drawable.Drawable;

import com.example.instatag.PhotoFrame.PhotoFrameActivity;

import java.io.File;

import app.callback.FileOpenCallback;
import app.sticker.DrawableSticker;

public class PhotoStickerAdder implements FileOpenCallback {
    public final PhotoFrameActivity activity;
    public final File[] files;

    public PhotoStickerAdder(PhotoFrameActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void open(File f, int position) {
        String itemPath = files[position].getAbsolutePath();
        // The drawable is decoded on the calling thread, and createFromPath yields null for a file
        // that cannot be decoded.
        activity.stickerViewForSticker.addSticker(new DrawableSticker(Drawable.createFromPath(itemPath)), 1);
    }
}
