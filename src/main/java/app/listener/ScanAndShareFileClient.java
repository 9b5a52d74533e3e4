/*
 * Media scanner callback for the profile editor. Once the scan of a saved image completes, it
 * opens PhotoShareActivity with the editor's saved image string and closes ProfileEditActivity.
 * The callback fires only after it is passed as the client of a MediaScannerConnection.
 */
package app.listener;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.example.instatag.Activity.PhotoShareActivity;
import com.example.instatag.InstaProfile.ProfileEditActivity;

/**
 * Same as ScanAndShareClient: after the scan, hands the saved image to the share screen and
 * finishes the editor.
 */
public class ScanAndShareFileClient implements MediaScannerConnection.MediaScannerConnectionClient {

    /**
     * The editor whose saved image string is read at scan time and which is finished afterwards.
     */
    public final ProfileEditActivity activity;

    public ScanAndShareFileClient(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {

    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        Intent intent = new Intent(activity, PhotoShareActivity.class);
        // The extra comes from savedImageUriString; the path and uri arguments are not used.
        intent.putExtra("SavePhotoPath", activity.savedImageUriString);
        activity.startActivity(intent);
        // finish runs after startActivity, so the share screen opens and back from it does not
        // return to the editor.
        activity.finish();
    }


}
