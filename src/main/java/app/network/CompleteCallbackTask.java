package app.network;

/**
 * Runs when a download completes: tells the complete callback, if one is set, and changes no state.
 */
public class CompleteCallbackTask implements Runnable {
    public final DownloadRequest request;

    public CompleteCallbackTask(DownloadRequest request) {
        this.request = request;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.request.completeCallback != null) {
            this.request.completeCallback.onDownloadComplete();
        }
    }
}
