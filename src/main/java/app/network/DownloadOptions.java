/*
 * Plain holder for the values a download is built from.
 */
package app.network;

import app.downloader.DownloadConfig;

/**
 * What a DownloadRequest is made from: the url, the folder to save into and the file name.
 */
public class DownloadOptions {
    public String url;
    public String path;
    public String fileName;
    /**
     * The constructor does not set config, so it stays null until a caller assigns it.
     */
    public DownloadConfig config;

    public DownloadOptions(String url, String path, String fileName) {
        this.url = url;
        this.path = path;
        this.fileName = fileName;
    }
}
