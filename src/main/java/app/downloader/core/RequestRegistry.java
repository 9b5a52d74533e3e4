/*
 * A singleton, created lazily under a lock, that holds a concurrent map of pending requests by id,
 * so any thread can read and change it without further locking.
 */
package app.downloader.core;

import app.network.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download requests that have not ended yet, by id, so that Cancel can find a running one.
 */
public class RequestRegistry {
    private static RequestRegistry instance;

    public final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    public static synchronized RequestRegistry getInstance() {
        if (instance == null) {
            instance = new RequestRegistry();
        }
        return instance;
    }
}
