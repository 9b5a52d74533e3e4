/*
 * saveViewToFile connects the helpers. It renders the view through createBitmapFromView and writes
 * it to a file that createImageFile normally provides. Once the file is closed it tells the media
 * scanner, then the listener. An IOException calls onSaveFailed and skips the scan.
 */
package media.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import app.collage.SaveResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures a view as a bitmap and saves it as a PNG under Pictures/InstaPlus.
 */
public class BitmapUtils {

    /** Draws the view, background included, into a bitmap of the view's size. */
    public static Bitmap createBitmapFromView(View view) {
        // The view must be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A new file Pictures/InstaPlus/&lt;prefix&gt;Photo_&lt;millis&gt;.png in shared storage, its folder
     * made if missing; the gallery learns of it when saveViewToFile has written it.
     */
    public static File createImageFile(Context context, String prefix) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "InstaPlus");
        // The result is ignored; it is false when the folder already exists.
        dir.mkdirs();
        // The millisecond timestamp keeps names apart unless two files with the same prefix are
        // made within one millisecond.
        return new File(dir, prefix + "Photo_" + System.currentTimeMillis() + ".png");
    }

    /** Writes the view to file as a PNG of the given quality and reports how it went. */
    public static void saveViewToFile(View view, File file, int quality, SaveResultListener listener) {
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value for this format.
            createBitmapFromView(view).compress(Bitmap.CompressFormat.PNG, quality, stream);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onSaveFailed();
            return;
        }
        // Runs after try-with-resources has closed the stream, so the scanner sees the finished
        // file.
        MediaScannerConnection.scanFile(view.getContext(), new String[]{file.getAbsolutePath()}, null, null);
        listener.onSaveSuccess();
    }
}
