/*
 * Turns a picked file into a sticker: the position selects an entry of the file array given at
 * construction, and the file at that path is decoded into a Drawable and added to the editor's
 * sticker view.
 */
package app.cover.listener;

import android.graphics.drawable.Drawable;

import app.callback.FileOpenCallback;
import app.sticker.DrawableSticker;

import com.example.instatag.CoverPhoto.CoverEditActivity;

import java.io.File;

public class FileDrawableListener implements FileOpenCallback {

    public final CoverEditActivity activity;
    public final File[] files;

    public FileDrawableListener(CoverEditActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void open(File dir, int pos) {
        String itemPath = files[pos].getAbsolutePath();
        activity.stickerView.addSticker(new DrawableSticker(Drawable.createFromPath(itemPath)), 1);
    }
}
