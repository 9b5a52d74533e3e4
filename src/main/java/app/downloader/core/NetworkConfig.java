/*
 * Holds one shared set of download settings and a thread-safe map from request id to temp file
 * path. DownloadTask writes that map from pool threads while each download runs.
 */
package app.downloader.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings shared by every download, and the temp files of the downloads under way.
 */
public class NetworkConfig {
    public static final NetworkConfig instance = new NetworkConfig();

    public int connectTimeout;
    public int readTimeout;
    public String userAgent;

    private final Map<Integer, String> tasks = new ConcurrentHashMap<>();

    /**
     * The temp file path of each download under way, by request id.
     */
    public Map<Integer, String> getTasks() {
        return tasks;
    }
}
