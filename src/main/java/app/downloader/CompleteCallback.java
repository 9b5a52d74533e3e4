package app.downloader;

/**
 * Set on a request to be told, through CompleteCallbackTask, when its download completes.
 */
public interface CompleteCallback {
    /**
     * Runs on the main thread once the whole file is at its place.
     */
    void onDownloadComplete();
}
