/*
 * Wraps a failure text, and toString returns it, so the error prints as its message.
 */
package app.downloader;

/**
 * Why a download failed: the server's answer or the connection or file error.
 */
public class DownloadError {
    public final String message;

    public DownloadError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
