package app.downloader;

/**
 * Set on a request to be told, through CompleteCallbackTask, when its download completes.
 */
public interface CompleteCallback {
}
