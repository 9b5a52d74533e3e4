package app.network;

import app.common.AppUtils;

/**
 * Dismisses the shared download dialog only while an error callback is still set. After that it
 * always releases the request.
 */
public class DismissDialogTask implements Runnable {
    public final DownloadRequest request;

    public DismissDialogTask(DownloadRequest request) {
        this.request = request;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.request.errorCallback != null) {
            AppUtils.downloadDialog.dismiss();
        }
        DownloadRequest.release(this.request);
    }
}
