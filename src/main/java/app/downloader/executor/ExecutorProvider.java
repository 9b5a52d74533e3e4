/*
 * Creates one ThreadPoolProvider on the first call to get. The synchronized getter stops two
 * threads from each building their own pools.
 */
package app.downloader.executor;

/**
 * Holds the one set of download threads.
 */
public class ExecutorProvider {
    private static ExecutorProvider instance;

    public final ThreadPoolProvider supplier = new ThreadPoolProvider();

    public static synchronized ExecutorProvider get() {
        if (instance == null) {
            instance = new ExecutorProvider();
        }
        return instance;
    }
}
