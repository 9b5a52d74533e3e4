/*
 * Runs once an ad finishes: it captures the frame editor's layout as a bitmap, saves it to the
 * shared Pictures collection and opens the share screen with the saved location. The sticker view
 * is locked and redrawn first, and it is unlocked again if writing fails, leaving the user on the
 * editor. Below API 29 the image is written as a plain file in a Pictures subfolder. From API 29
 * it is inserted through MediaStore with a relative path. Either way, a media scan must complete
 * before the share activity starts and the editor finishes.
 */
package app.photoframe;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.example.instatag.Activity.PhotoShareActivity;
import com.example.instatag.PhotoFrame.PhotoFrameActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import app.util.AdManager;

public class PhotoShareSaveListener implements AdManager.AdCallback {
    public final PhotoFrameActivity activity;

    public PhotoShareSaveListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFinished() {
        // The lock stays set on success because the activity finishes, and both write-failure
        // paths clear it.
        activity.stickerViewForSticker.locked = true;
        activity.stickerViewForSticker.invalidate();
        // API 29 brought scoped storage, so only older versions write directly to a public file
        // path.
        if (Build.VERSION.SDK_INT < 29) {
            Context applicationContext = activity.getApplicationContext();
            Bitmap bitmap = activity.scaleBitmapToFill(activity.screenshotRelativeLayout);
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/InstaPlus");
            if (!file.exists()) {
                // The result of mkdirs is not checked, so a missing folder shows up as an
                // IOException when the stream is opened.
                file.mkdirs();
            }
            // The millisecond timestamp gives each save a distinct name of the form
            // Photo_<millis>.jpg.
            String path = file.getAbsolutePath() + "/Photo_" + System.currentTimeMillis() + ".jpg";
            // This is recorded before the write, so it holds the path even if the write below
            // fails.
            activity.savedPhotoPath = path;
            try {
                FileOutputStream outputStream = new FileOutputStream(path);
                // The quality argument is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                activity.stickerViewForSticker.locked = false;
                return;
            }
            // The share screen is started only after the scan reports back, and it receives the
            // scanned path under the SavePhotoPath extra.
            MediaScannerConnection.scanFile(applicationContext, new String[]{path}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                public void onMediaScannerConnected() {
                }

                public void onScanCompleted(String str, Uri uri) {
                    Intent intent = new Intent(activity, PhotoShareActivity.class);
                    intent.putExtra("SavePhotoPath", str);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
            // Returning here skips the MediaStore branch below.
            return;
        }
        Context applicationContext = activity.getApplicationContext();
        Bitmap bmp = activity.scaleBitmapToFill(activity.screenshotRelativeLayout);
        ContentResolver contentResolver = activity.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // These keys are the MediaStore column names for display name, MIME type and relative
        // path. The relative path files the image under Pictures plus a subfolder.
        contentValues.put("_display_name", new StringBuilder().append("/Photo_").append(System.currentTimeMillis()).append(".png").toString());
        contentValues.put("mime_type", "image/png");
        String str = "relative_path";
        String str2 = Environment.DIRECTORY_PICTURES;
        String sb = "/InstaPlus";
        StringBuilder sb2 = new StringBuilder();
        sb2.append(str2).append(sb);
        contentValues.put(str, sb2.toString());
        // If insert returns null, requireNonNull throws NullPointerException before anything is
        // written.
        Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            FileOutputStream openOutputStream = (FileOutputStream) contentResolver.openOutputStream(Objects.requireNonNull(insert));
            bmp.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
            Objects.requireNonNull(openOutputStream);
            openOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            activity.stickerViewForSticker.locked = false;
            return;
        }
        // On this branch the saved location is a content URI string rather than a file path, and
        // that string is what the scanner receives.
        activity.savedPhotoPath = String.valueOf(insert);
        MediaScannerConnection.scanFile(applicationContext, new String[]{activity.savedPhotoPath}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
            }

            public void onScanCompleted(String str, Uri uri) {
                Intent intent = new Intent(activity, PhotoShareActivity.class);
                intent.putExtra("SavePhotoPath", str);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }
}
