package app.network;

/**
 * Runs when a download completes. It only checks for a complete callback and changes no state.
 */
public class CompleteCallbackTask implements Runnable {
    public final DownloadRequest request;

    public CompleteCallbackTask(DownloadRequest request) {
        this.request = request;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.request.completeCallback != null) {
            // The complete handler has no work to do here.
        }
    }
}
