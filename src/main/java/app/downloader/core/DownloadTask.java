/*
 * Runs one download request on a pool thread. It marks the request running, records the temp path
 * in NetworkConfig's map by request id, streams the response body into that temp file, and then
 * moves the file onto the target. Progress reports, the completion callback and the dialog
 * dismissal reach the main thread through ThreadPoolProvider's main-thread executor. On failure,
 * the temp path goes to FileCleanupTask on the background executor before the request reports the
 * error. The request's state is the shared signal: CANCELLED, set from another thread, stops the
 * task before it starts, between buffers, or before the rename.
 */
package app.downloader.core;

import app.cache.FileCleanupTask;
import app.downloader.DownloadError;
import app.downloader.DownloadState;
import app.downloader.executor.ExecutorProvider;
import app.downloader.executor.ThreadPoolProvider;
import app.network.CompleteCallbackTask;
import app.network.DismissDialogTask;
import app.network.DownloadRequest;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one request's url over HttpURLConnection into a temp file next to the target, tells
 * the request's listener the progress on the main thread, and renames the temp file to the target
 * once the whole body has arrived.
 */
public class DownloadTask implements Runnable {
    public final DownloadRequest request;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    /**
     * The file a download is written to until it is complete.
     */
    public static String tempPath(String dirPath, String fileName) {
        // Example: path "dl" and name "a.mp4" give "dl/a.mp4.temp". The temp file sits in the same
        // folder as the target, so the final renameTo stays within one directory.
        return dirPath + File.separator + fileName + ".temp";
    }

    @Override
    public void run() {
        if (request.state == DownloadState.CANCELLED) {
            return;
        }
        request.state = DownloadState.RUNNING;
        request.showDialog();
        ThreadPoolProvider executors = ExecutorProvider.get().supplier;
        String tempPath = tempPath(request.path, request.fileName);
        // While the download runs, this entry maps the request id to its partial file. This task
        // removes the entry only after a successful rename.
        NetworkConfig.instance.getTasks().put(request.requestId, tempPath);
        HttpURLConnection connection = null;
        try {
            // The result of mkdirs is not checked. A folder that cannot be made shows up later as
            // an IOException when the temp file is opened, and that exception goes to fail.
            new File(request.path).mkdirs();
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            // Both timeouts come from the request, in milliseconds, and HttpURLConnection treats 0
            // as no limit.
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            if (NetworkConfig.instance.userAgent != null) {
                connection.setRequestProperty("User-Agent", NetworkConfig.instance.userAgent);
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299 fails with the code in the message; for example, 404
            // gives "server answered 404". No temp file has been opened at this point.
            if (code < 200 || code >= 300) {
                fail(tempPath, new DownloadError("server answered " + code));
                return;
            }
            // This is -1 when the server sends no length, and it is passed to the listener
            // unchanged.
            long totalBytes = connection.getContentLengthLong();
            long downloadedBytes = 0;
            // Starting at 0 makes the first buffer report at once, because the uptime clock is far
            // past 100 ms.
            long lastReport = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tempPath)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // Cancel is checked before each write, so the buffer just read is dropped. The
                    // try-with-resources still closes both streams, and the finally block
                    // disconnects.
                    if (request.state == DownloadState.CANCELLED) {
                        return;
                    }
                    out.write(buffer, 0, count);
                    downloadedBytes += count;
                    // At most ten progress reports a second reach the main thread.
                    if (SystemClock.uptimeMillis() - lastReport >= 100) {
                        lastReport = SystemClock.uptimeMillis();
                        deliverProgress(executors, downloadedBytes, totalBytes);
                    }
                }
            }
            // A final report is sent once the stream ends. When the loop runs to the end, the
            // listener gets the full count even if the last buffer fell inside a 100 ms window.
            deliverProgress(executors, downloadedBytes, totalBytes);
            File file = new File(request.path, request.fileName);
            if (request.state == DownloadState.CANCELLED) {
                return;
            }
            // The existing target is deleted first so the rename does not meet it. The delete
            // result is ignored; if the rename still fails, the request fails.
            if (file.exists()) {
                file.delete();
            }
            if (!new File(tempPath).renameTo(file)) {
                fail(tempPath, new DownloadError("could not write " + file));
                return;
            }
            NetworkConfig.instance.getTasks().remove(request.requestId);
            request.state = DownloadState.COMPLETED;
            // Both tasks go to the main-thread executor, which runs posted tasks in the order they
            // were posted.
            executors.forMainThreadTasks.execute(new CompleteCallbackTask(request));
            executors.forMainThreadTasks.execute(new DismissDialogTask(request));
        } catch (IOException e) {
            // Connection, stream and file errors all end here, with the exception text as the
            // message.
            fail(tempPath, new DownloadError(e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void deliverProgress(ThreadPoolProvider executors, final long downloadedBytes, final long totalBytes) {
        // The two counts are captured in the posted task, so the main thread gets the values from
        // this moment while the loop keeps counting. The listener itself is read only when the
        // task runs.
        executors.forMainThreadTasks.execute(new Runnable() {
            @Override
            public void run() {
                if (request.listener != null) {
                    request.listener.onProgress(downloadedBytes, totalBytes);
                }
            }
        });
    }

    /**
     * Drops the partial file, then lets the request report the error.
     */
    private void fail(String tempPath, DownloadError error) {
        // Cleanup is queued on the single background thread, while onFailure is called directly on
        // this download thread.
        ExecutorProvider.get().supplier.forBackgroundTasks.execute(new FileCleanupTask(request.requestId, tempPath));
        request.onFailure(error);
    }
}
