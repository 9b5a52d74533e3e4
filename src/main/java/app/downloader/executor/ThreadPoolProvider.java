/*
 * Builds three executors when constructed: a fixed download pool, a single background thread that
 * runs tasks in order, and a main-thread executor that posts each task to the main looper.
 */
package app.downloader.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads downloads run on: the downloads themselves, short file work in the background, and
 * the main thread for everything that touches the screen.
 */
public class ThreadPoolProvider {
    /**
     * Example: on 4 cores the pool has 9 threads, so nine downloads run at once and any more wait
     * in the queue.
     */
    public final ExecutorService forDownloadTasks = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1);
    public final Executor forBackgroundTasks = Executors.newSingleThreadExecutor();
    public final Executor forMainThreadTasks;

    public ThreadPoolProvider() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        forMainThreadTasks = mainHandler::post;
    }
}
