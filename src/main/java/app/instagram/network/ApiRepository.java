package app.instagram.network;

import android.app.Activity;

import app.model.following.FollowingPage;
import app.model.media2.MediaResponse;
import app.model.story.ReelsResponse;
import app.model.story2.TrayResponse;

import h.a.j.b;
import h.a.n.a;

/**
 * Every load method hands its value, completion and error to the observer through g, a and d. None
 * of them returns a result directly.
 */
public class ApiRepository {
    public static Activity activity;
    public static ApiRepository instance;

    /**
     * Only one instance is ever created, but activity is replaced on every call. Every later load
     * therefore reads the cookie from the activity passed most recently.
     */
    public static ApiRepository getInstance(Activity ac) {
        if (instance == null) {
            instance = new ApiRepository();
        }
        activity = ac;
        return instance;
    }

    /**
     * The caller's url is not sent as given; it is first rewritten by
     * AppConstants.buildAccountUrl.
     */
    public void loadAccountInfo(a observer, String url) {
        // The cookie is read again for each request, so a changed session applies from the next
        // call onward.
        String cookie = AppConstants.getCookie(activity);
        String userAgent = AppConstants.DEFAULT_USER_AGENT;

        String modifiedUrl = AppConstants.buildAccountUrl(activity, url);

        // This must be set before the request runs. The interceptor shows its logout dialog on
        // RetrofitClient.activity, and without this step it would use whatever activity an earlier
        // call set.
        RetrofitClient.activity = activity;
        RetrofitClient apiClient = RetrofitClient.instance;
        apiClient.createService()
                .getAccountInfo(modifiedUrl, cookie, userAgent)
                .d(h.a.o.a.a_4).a(h.a.i.a.a.a())
                .b(new h.a.f_2() {
                    @Override
                    public void g(Object o) {
                        // The result is typed as FollowingPage because that is what
                        // InstaApi.getAccountInfo declares.
                        FollowingPage page = (FollowingPage) o;
                        observer.g(page);
                    }

                    @Override
                    public void a() {
                        observer.a();
                    }

                    @Override
                    public void c(b disposable) {

                    }

                    @Override
                    public void d(Throwable e) {
                        observer.d(e);
                    }
                });
    }

    /**
     * url and userId are combined by AppConstants.buildStoryUrl. Neither one is sent on its own.
     */
    public void loadStoryReel(a observer, String url, String userId) {
        String cookie = AppConstants.getCookie(activity);
        String userAgent = AppConstants.DEFAULT_USER_AGENT;

        // Build the full story URL
        String fullUrl = AppConstants.buildStoryUrl(url, userId);

        RetrofitClient.activity = activity;
        RetrofitClient apiClient = RetrofitClient.instance;
        apiClient.createService()
                .getStoryReel(fullUrl, cookie, userAgent)
                .d(h.a.o.a.a_4).a(h.a.i.a.a.a())
                .b(new h.a.f_2() {
                    @Override
                    public void g(Object o) {
                        ReelsResponse reels = (ReelsResponse) o;
                        observer.g(reels);
                    }

                    @Override
                    public void a() {
                        observer.a();
                    }

                    @Override
                    public void c(b disposable) {

                    }

                    @Override
                    public void d(Throwable e) {
                        observer.d(e);
                    }
                });
    }

    public void loadUserProfile(a observer, String url) {
        String cookie = AppConstants.getCookie(activity);
        String userAgent = AppConstants.DEFAULT_USER_AGENT;

        // Append username to the profile URL
        String fullUrl = AppConstants.USER_PROFILE_URL + url;

        RetrofitClient.activity = activity;
        RetrofitClient apiClient = RetrofitClient.instance;
        apiClient.createService()
                .getUserProfile(fullUrl, cookie, userAgent)
                .d(h.a.o.a.a_4).a(h.a.i.a.a.a())
                .b(new ProfileSubscriber(this, observer));
    }

    /**
     * URLs containing "/tv/" are sent with ALT_USER_AGENT. All other URLs use DEFAULT_USER_AGENT.
     */
    public void fetchMediaByUrl(a observer, String url) {
        // Determine user-agent based on URL type
        String userAgent = AppConstants.DEFAULT_USER_AGENT;
        if (url.contains("/tv/")) {
            userAgent = AppConstants.ALT_USER_AGENT;
        }

        String cookie = AppConstants.getCookie(activity);

        RetrofitClient.activity = activity;
        RetrofitClient retrofitClient = RetrofitClient.instance;
        retrofitClient.createService()
                .getMediaPage(url, cookie, userAgent)
                .d(h.a.o.a.a_4).a(h.a.i.a.a.a())
                .b(new ResponseSubscriber(this, observer));
    }

    /**
     * Uses the fixed SUGGESTIONS_URL and takes no caller-supplied address.
     */
    public void loadSuggestions(a observer) {
        String cookie = AppConstants.getCookie(activity);
        String userAgent = AppConstants.DEFAULT_USER_AGENT;

        RetrofitClient.activity = activity;
        RetrofitClient apiClient = RetrofitClient.instance;
        apiClient.createService()
                .getSuggestions(AppConstants.SUGGESTIONS_URL, cookie, userAgent)
                .d(h.a.o.a.a_4).a(h.a.i.a.a.a())
                .b(new h.a.f_2() {
                    @Override
                    public void g(Object o) {
                        TrayResponse tray = (TrayResponse) o;
                        observer.g(tray);
                    }

                    @Override
                    public void a() {
                        observer.a();
                    }

                    @Override
                    public void c(b disposable) {

                    }

                    @Override
                    public void d(Throwable e) {
                        observer.d(e);
                    }
                });
    }

    public void loadHashtagFeed(a observer, String hashtag) {
        String cookie = AppConstants.getCookie(activity);
        String userAgent = AppConstants.DEFAULT_USER_AGENT;
        // The hashtag is appended to HASHTAG_URL as given, with no encoding.
        String url = AppConstants.HASHTAG_URL + hashtag;

        RetrofitClient.activity = activity;
        RetrofitClient apiClient = RetrofitClient.instance;
        apiClient.createService()
                .getHashtagFeed(url, cookie, userAgent)
                .d(h.a.o.a.a_4).a(h.a.i.a.a.a())
                .b(new h.a.f_2() {
                    @Override
                    public void g(Object o) {
                        MediaResponse media = (MediaResponse) o;
                        observer.g(media);
                    }

                    @Override
                    public void a() {
                        observer.a();
                    }

                    @Override
                    public void c(b disposable) {

                    }

                    @Override
                    public void d(Throwable e) {
                        observer.d(e);
                    }
                });
    }

    public void loadUserPage(a observer, String url, String locale) {
        String cookie = AppConstants.getCookie(activity);
        String userAgent = AppConstants.ALT_USER_AGENT; // This API uses the alternate user-agent

        // url and locale are joined by AppConstants.buildUserPageUrl.
        String fullUrl = AppConstants.buildUserPageUrl(url, locale);

        RetrofitClient.activity = activity;
        RetrofitClient apiClient = RetrofitClient.instance;
        apiClient.createService()
                .getUserPage(fullUrl, cookie, userAgent)
                .d(h.a.o.a.a_4).a(h.a.i.a.a.a())
                .b(new ResponseSubscriber(this, observer));
    }

}
