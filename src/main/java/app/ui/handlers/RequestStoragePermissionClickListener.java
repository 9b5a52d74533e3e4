/*
 * Click handler that closes the given dialog, then asks for external storage write and read
 * permissions.
 */
package app.ui.handlers;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import androidx.core.app.ActivityCompat;

import com.example.instatag.Activity.StartActivity;
import shared.view.App;

public class RequestStoragePermissionClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public RequestStoragePermissionClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        App.safeClick(view, false, view, 500L);
        dialog.dismiss();
        // The user's answer comes back to the activity's onRequestPermissionsResult with request
        // code 1, which tells this request apart from others.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }
}
