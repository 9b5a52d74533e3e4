/*
 * Adds the picked image as a new drawable sticker on the scrapbook's sticker view, building the
 * drawable from the file at the clicked position.
 */
package app.scrapbook;

import android.graphics.drawable.Drawable;

import com.example.instatag.Scrapbook.ScrapBookActivity;

import java.io.File;

import app.callback.FileOpenCallback;
import app.sticker.DrawableSticker;

public class ScrapStickerAdder implements FileOpenCallback {
    public final ScrapBookActivity activity;
    public final File[] files;

    public ScrapStickerAdder(ScrapBookActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void open(File f, int position) {
        String itemPath = files[position].getAbsolutePath();
        // The drawable is decoded on the calling thread, and createFromPath yields null for a file
        // that cannot be decoded.
        activity.stickerView.addSticker(new DrawableSticker(Drawable.createFromPath(itemPath)), 1);
    }
}
