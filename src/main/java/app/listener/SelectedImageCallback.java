/*
 * Turns a picked image file into a sticker on ProfileEditActivity's sticker view, then closes its
 * bottom dialog.
 */
package app.listener;

import android.graphics.drawable.Drawable;

import com.example.instatag.InstaProfile.ProfileEditActivity;

import app.callback.FileOpenCallback;
import app.sticker.DrawableSticker;

import java.io.File;

public class SelectedImageCallback implements FileOpenCallback {

    public final ProfileEditActivity activity;
    public final File[] files;

    public SelectedImageCallback(ProfileEditActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void open(File path, int position) {
        // The path argument is not used; the file is looked up by position in the array given to
        // the constructor.
        final String path1 = files[position].getAbsolutePath();
        final DrawableSticker drawableSticker = new DrawableSticker(Drawable.createFromPath(path1));
        activity.stickerView.addSticker(drawableSticker, 1);
        // The dialog is dismissed only after the sticker has been added.
        activity.bottomDialog.dismiss();
    }
}
