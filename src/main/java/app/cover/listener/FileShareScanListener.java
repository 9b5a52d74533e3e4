/*
 * Scanner callback that runs once the saved file has been scanned: it opens the share screen with
 * that file's path and finishes the editor that started the scan.
 */
package app.cover.listener;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.example.instatag.Activity.PhotoShareActivity;
import com.example.instatag.CoverPhoto.CoverEditActivity;

/**
 * Opens the share screen once the media scanner reports the saved file.
 */
public class FileShareScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    public final CoverEditActivity activity;

    public FileShareScanListener(CoverEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {
        // do nothing
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(activity, PhotoShareActivity.class);
        // The path forwarded is the one the scanner reports, under the extra key SavePhotoPath.
        intent.putExtra("SavePhotoPath", path);
        activity.startActivity(intent);
        // Finishing closes the editor, so Back from the share screen does not return to it.
        activity.finish();
    }
}
