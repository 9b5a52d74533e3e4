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
            // The file is there: the share or repost that handleDownload recorded goes out now.
            AppUtils.onComplete.onReceive(AppUtils.appContext, null);
        }
        DownloadRequest.release(this.request);
    }
}
