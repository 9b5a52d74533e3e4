/*
 * Request stages. DownloadTask sets RUNNING and COMPLETED and stops on CANCELLED.
 */
package app.downloader;

/**
 * Where a download request stands.
 */
public enum DownloadState {
    QUEUED,
    RUNNING,
    COMPLETED,
    CANCELLED,
    FAILED
}
