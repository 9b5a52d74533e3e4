package app.downloader;

/**
 * Told on the main thread how much of a download has arrived.
 */
public interface DownloadListener {
    /**
     * totalBytes is -1 when the server does not say how long the file is.
     */
    void onProgress(long downloadedBytes, long totalBytes);
}
