/*
 * Once the media scanner has indexed a saved image, this client opens PhotoShareActivity and
 * closes ProfileEditActivity.
 */
package app.listener;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.example.instatag.Activity.PhotoShareActivity;
import com.example.instatag.InstaProfile.ProfileEditActivity;

public class ScanAndShareClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final ProfileEditActivity activity;

    public ScanAndShareClient(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {

    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        final Intent intent = new Intent(activity, PhotoShareActivity.class);
        // Sends the activity's savedImageUriString under "SavePhotoPath", not the path or uri this
        // callback receives.
        intent.putExtra("SavePhotoPath", activity.savedImageUriString);
        activity.startActivity(intent);
        // finish takes the editor off the back stack, so Back from the share screen does not
        // return to it.
        activity.finish();
    }


}
