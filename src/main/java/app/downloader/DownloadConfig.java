package app.downloader;

/**
 * Settings of one download that differ from NetworkConfig's. The app sets none, so a request's
 * config stays null and every request uses NetworkConfig's timeouts.
 */
public class DownloadConfig {
}
