package app.network;

/**
 * Runs when a download fails. It only checks for a fail callback and changes no state.
 */
public class FailCallbackTask implements Runnable {
    public final DownloadRequest request;

    public FailCallbackTask(DownloadRequest request) {
        this.request = request;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.request.failCallback != null) {
            // The fail handler has no work to do here.
        }
    }
}
