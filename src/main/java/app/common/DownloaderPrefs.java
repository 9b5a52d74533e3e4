/*
 * One shared wrapper around the private "InstagramDownloader" preferences file, whose keys the
 * logout helpers clear or blank; getInstance creates it lazily on first use.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloaderPrefs {
    public static DownloaderPrefs instance = null;
    public SharedPreferences prefs;

    public DownloaderPrefs(Context context) {
        this.prefs = context.getSharedPreferences("InstagramDownloader", 0);
    }

    /**
     * The first caller's context builds the instance, and contexts passed on later calls are
     * ignored.
     */
    public static DownloaderPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new DownloaderPrefs(context);
        }
        return instance;
    }

    public void setBoolean(String key, Boolean value) {
        this.prefs.edit().putBoolean(key, value.booleanValue()).apply();
    }
}
