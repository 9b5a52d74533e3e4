/*
 * Carries one download's settings, callbacks and state. The constructor copies its fields from
 * DownloadOptions and takes the timeouts from NetworkConfig.instance. showDialog and onFailure
 * check the state on the calling thread and do nothing once it is CANCELLED. Their UI work is then
 * posted to the main-thread executor. release ends a request by clearing its five callbacks and
 * removing requestId from the requests in RequestRegistry.
 */
package app.network;

import android.widget.Toast;

import app.common.AppUtils;
import app.common.AppUtils.ErrorHandler;
import app.downloader.CompleteCallback;
import app.downloader.DownloadConfig;
import app.downloader.DownloadError;
import app.downloader.DownloadListener;
import app.downloader.DownloadState;
import app.downloader.ErrorCallback;
import app.downloader.FailCallback;
import app.downloader.ProgressCallback;
import app.downloader.core.NetworkConfig;
import app.downloader.core.RequestRegistry;
import app.downloader.executor.ExecutorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

public class DownloadRequest {
    public CompleteCallback completeCallback;
    public DownloadConfig config;
    public int connectTimeout;
    public long finishedAt;
    public ErrorCallback errorCallback;
    public FailCallback failCallback;
    public Future future;
    public HashMap<String, List<String>> headers;
    public long startedAt;
    public DownloadListener listener;
    public ProgressCallback progressCallback;
    public int readTimeout;
    public int requestId;
    public int retryCount;
    public DownloadState state;
    public String url;
    public String fileName = null;
    public String path = null;
    public String errorMessage = null;

    public DownloadRequest(DownloadOptions options) {
        this.url = options.url;
        this.path = options.path;
        this.fileName = options.fileName;
        this.headers = null;
        this.config = options.config;
        // Unset timeouts fall back to 20000 the first time they are read
        NetworkConfig connectConfig = NetworkConfig.instance;
        if (connectConfig.connectTimeout == 0) {
            synchronized (NetworkConfig.class) {
                // The check is repeated inside the lock because another thread may set the value
                // between the first check and taking the lock. A nonzero value that is already set
                // is always kept.
                if (connectConfig.connectTimeout == 0) {
                    connectConfig.connectTimeout = 20000;
                }
            }
        }
        // This copies the value, so a later change to NetworkConfig.instance does not alter this
        // request's timeout.
        this.connectTimeout = connectConfig.connectTimeout;
        NetworkConfig readConfig = NetworkConfig.instance;
        if (readConfig.readTimeout == 0) {
            synchronized (NetworkConfig.class) {
                if (readConfig.readTimeout == 0) {
                    readConfig.readTimeout = 20000;
                }
            }
        }
        this.readTimeout = readConfig.readTimeout;
    }

    /**
     * The state is tested now, but progressCallback is tested later on the main thread. If release
     * runs in between, no dialog is shown.
     */
    public void showDialog() {
        if (this.state != DownloadState.CANCELLED) {
            ExecutorProvider.get().supplier.forMainThreadTasks.execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    if (DownloadRequest.this.progressCallback != null) {
                        AppUtils.downloadDialog.show();
                    }
                }
            });
        }
    }

    /**
     * After this, the null checks on the callbacks in the posted tasks find nothing to call.
     */
    public static void release(DownloadRequest request) {
        request.listener = null;
        request.errorCallback = null;
        request.progressCallback = null;
        request.completeCallback = null;
        request.failCallback = null;
        RequestRegistry.getInstance().requests.remove(Integer.valueOf(request.requestId));
    }

    public void onFailure(final DownloadError downloadError) {
        if (this.state != DownloadState.CANCELLED) {
            // FAILED is set at once on the caller's thread, while the toast and release happen
            // later on the main thread.
            this.state = DownloadState.FAILED;
            ExecutorProvider.get().supplier.forMainThreadTasks.execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    ErrorCallback errorCallback = DownloadRequest.this.errorCallback;
                    if (errorCallback != null) {
                        // Assumes every errorCallback is an ErrorHandler; any other implementation
                        // throws ClassCastException here.
                        Toast.makeText(((ErrorHandler) errorCallback).context, "Sorry " + downloadError, Toast.LENGTH_SHORT).show();
                    }
                    // This runs whether or not errorCallback is set, so the registry entry is
                    // removed on both paths.
                    release(DownloadRequest.this);
                }
            });
        }
    }
}
