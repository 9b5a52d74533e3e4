package app.downloader;

/**
 * Set on a request whose end dismisses the download dialog (DismissDialogTask) or, on failure,
 * shows a toast (DownloadRequest.onFailure, which reads the context of AppUtils.ErrorHandler).
 */
public interface ErrorCallback {
}
