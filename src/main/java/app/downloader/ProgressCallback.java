package app.downloader;

/**
 * Set on a request whose start shows the download dialog (DownloadRequest.showDialog).
 */
public interface ProgressCallback {
}
