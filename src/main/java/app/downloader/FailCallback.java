package app.downloader;

/**
 * Set on a request to be told, through FailCallbackTask, when its download fails or is cancelled.
 */
public interface FailCallback {
}
