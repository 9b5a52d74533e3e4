/*
 * A media scanner client for the scrapbook screen whose connect and scan-complete callbacks both
 * do nothing, so a scan that uses it ends without any follow-up action.
 */
package app.scrapbook;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.example.instatag.Scrapbook.ScrapBookActivity;

public class ScrapMediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public final ScrapBookActivity activity;

    public ScrapMediaScanListener(ScrapBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
