/*
 * Holds the fixed request addresses and two user-agent strings, plus builders that join an address
 * by string concatenation. Callers append their value to the fixed addresses that end in "=", and
 * they post form fields to the others. getCookie and buildFollowingUrl read saved preferences, and
 * each falls back to an empty string when nothing is stored.
 */
package app.instagram.network;

import android.content.Context;

import app.common.DownloaderPrefs;

/**
 * The saver's Instagram addresses and user agents. The builders join an address from the logged-in
 * user's id (saved by LoginWebviewActivity under "user_id") or from the caller's values.
 */
public class AppConstants {
    // Instagram's Android app, for the i.instagram.com API
    public static final String DEFAULT_USER_AGENT = "Instagram 123.0.0.21.114 Android (28/9; 420dpi; 1080x2131; samsung; SM-G960F; starlte; samsungexynos9810; en_US; 188791674)";
    // A mobile browser, for pages of www.instagram.com
    public static final String ALT_USER_AGENT = "Mozilla/5.0 (Linux; Android 9; SM-G960F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.99 Mobile Safari/537.36";

    public static final String INSTAGRAM_URL = "https://www.instagram.com/p/";
    public static final String INSTAGRAM_TV_URL = "https://www.instagram.com/tv/";
    // Stories tray of the accounts the user follows
    public static final String REELS_TRAY_URL = "https://i.instagram.com/api/v1/feed/reels_tray/";
    // Home timeline; the page cursor (max_id) is appended
    public static final String TIMELINE_URL = "https://i.instagram.com/api/v1/feed/timeline/?max_id=";
    // User search of the logged-in user; the query is appended
    public static final String USER_SEARCH_URL = "https://i.instagram.com/api/v1/users/search/?q=";
    // Public user search; the name is posted as "username"
    public static final String searchUrl = "https://www.instagram.com/web/search/users/";
    // One user's current story reel; the id is posted as "user_id"
    public static final String STORY_URL = "https://i.instagram.com/api/v1/feed/user/reel_media/";
    // A user's posts, paged; the id, page size and cursor are posted as "id", "first" and "after"
    public static final String POSTS_QUERY = "https://www.instagram.com/graphql/query/posts/";
    // A user's IGTV videos, paged like POSTS_QUERY
    public static final String IGTV_QUERY = "https://www.instagram.com/graphql/query/igtv/";

    public static String getCookie(Context context) {
        // The preferences are read on each call, so cookies saved by a new login are used at once.
        return DownloaderPrefs.getInstance(context).prefs.getString("Cookies", "");
    }

    // Accounts the logged-in user follows, from the page after maxId ("" for the first page)
    public static String buildFollowingUrl(Context context, String maxId) {
        String userId = DownloaderPrefs.getInstance(context).prefs.getString("user_id", "");
        // Example: saved user_id 42 and maxId "" ask for the first page of accounts that user 42
        // follows.
        return "https://i.instagram.com/api/v1/friendships/" + userId + "/following/?max_id=" + maxId;
    }

    // A user's profile, feed page after maxId and story reel
    public static String buildStoryUrl(String userId, String maxId) {
        // Example: userId 42 and maxId "abc" ask for user 42's details starting after cursor abc.
        return "https://i.instagram.com/api/v1/users/" + userId + "/full_detail_info/?max_id=" + maxId;
    }

    // A user's public page as JSON, in the given language
    public static String buildUserPageUrl(String userName, String locale) {
        // locale becomes the hl parameter, such as "en", and userName goes into the path as given.
        return "https://www.instagram.com/" + userName + "/?__a=1&hl=" + locale;
    }
}
