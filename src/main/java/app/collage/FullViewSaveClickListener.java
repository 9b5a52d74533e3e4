/*
 * Save-button handler for the full-view editor. It hides the colour list and the degree seek bar,
 * then asks AdManager to show an interstitial. The puzzle view is turned into a PNG only inside
 * the ad-finished callback. On API 29 and above the image goes through MediaStore into a subfolder
 * of Pictures, and the share screen gets the content URI string. Below API 29 BitmapUtils writes a
 * file, and either the share screen gets its absolute path or a toast reports the failure.
 */
package app.collage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.example.instatag.PhotoCollage.FullViewEditActivity;

import app.util.AdManager;
import shared.view.App;
import media.util.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.Objects;

public class FullViewSaveClickListener implements View.OnClickListener {
    public final FullViewEditActivity activity;

    public FullViewSaveClickListener(FullViewEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Called first, before any UI change or save work.
        App.safeClick(view, false, view, 500L);
        activity.colourList.setVisibility(View.GONE);
        activity.degreeSeekBar.setVisibility(View.GONE);
        // Everything after this point runs from onAdFinished, so nothing is saved until AdManager
        // calls it back.
        AdManager.showInterstitialByPriority(FullViewSaveClickListener.this.activity, new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                // Android 10+ saves through MediaStore, older versions write a file directly
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentResolver resolver = FullViewSaveClickListener.this.activity.getContentResolver();
                    ContentValues values = new ContentValues();
                    // The millisecond timestamp gives each save its own name.
                    values.put("_display_name", "/Photo_" + System.currentTimeMillis() + ".png");
                    values.put("mime_type", "image/png");
                    // relative_path places the image under the shared Pictures directory, in a
                    // named subfolder.
                    values.put("relative_path", Environment.DIRECTORY_PICTURES + "/InstaPlus");
                    // insert returns the new row's content URI, which the output stream then
                    // opens; requireNonNull throws NullPointerException if the insert returned
                    // null.
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    try {
                        FileOutputStream stream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(uri));
                        // The bitmap is rendered from the puzzle view itself, so what the view
                        // shows at this moment is what is saved.
                        Bitmap bitmap = BitmapUtils.createBitmapFromView(FullViewSaveClickListener.this.activity.puzzleView);
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        Objects.requireNonNull(stream);
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Runs after the try block whether or not the write succeeded, because the
                    // catch only prints the stack trace; the URI string is kept on the activity
                    // and passed to the share screen.
                    FullViewSaveClickListener.this.activity.savePhotoPath = String.valueOf(uri);
                    FullViewEditActivity.startShareActivity(FullViewSaveClickListener.this.activity, FullViewSaveClickListener.this.activity.savePhotoPath);
                } else {
                    // Path for versions below 29: the target file comes from BitmapUtils, and the
                    // listener below captures it to build the share path.
                    File file = BitmapUtils.createImageFile(FullViewSaveClickListener.this.activity, "");
                    // The outcome comes back through SaveResultListener; only success opens the
                    // share screen.
                    BitmapUtils.saveViewToFile(FullViewSaveClickListener.this.activity.puzzleView, file, 100, new SaveResultListener() {
                        @Override
                        public void onSaveSuccess() {
                            FullViewEditActivity.startShareActivity(FullViewSaveClickListener.this.activity, String.valueOf(file.getAbsoluteFile()));
                        }

                        @Override
                        public void onSaveFailed() {
                            Toast.makeText(FullViewSaveClickListener.this.activity, "Image save to fail", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }
}
