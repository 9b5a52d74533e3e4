/*
 * Wraps the InstaApi calls behind one shared ApiRepository, so screens can load following pages,
 * story reels, user search results, media pages, the reels tray, the timeline and user pages
 * without handling Retrofit themselves. Each load method reads the cookie from the static activity
 * and picks a user agent. It then builds the address, points RetrofitClient.activity at the same
 * Activity and asks RetrofitClient.instance for a service. Requests run on the RxJava io scheduler
 * and results come back on the Android main thread. There they are cast to the declared model
 * type, or handed to ResponseSubscriber or UserListSubscriber, and passed to the caller's
 * DisposableObserver.
 */
package app.instagram.network;

import android.app.Activity;

import app.model.following.FollowingPage;
import app.model.media2.MediaResponse;
import app.model.story.ReelsResponse;
import app.model.story2.TrayResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Every load method hands its value, completion and error to the observer through onNext,
 * onComplete and onError. None of them returns a result directly.
 */
public class ApiRepository {
    /**
     * Read by every load method but assigned only in getInstance, so each request uses whichever
     * Activity was passed most recently.
     */
    public static Activity activity;
    public static ApiRepository instance;

    /**
     * The instance is created on the first call only; later calls keep it but still replace
     * activity with the new argument.
     */
    public static ApiRepository getInstance(Activity ac) {
        if (instance == null) {
            instance = new ApiRepository();
        }
        activity = ac;
        return instance;
    }

    /**
     * The caller's maxId is not sent as given; it is first put into the address by
     * AppConstants.buildFollowingUrl.
     */
    public void loadFollowingPage(DisposableObserver observer, String maxId) {
        String cookie = AppConstants.getCookie(activity);
        String userAgent = AppConstants.DEFAULT_USER_AGENT;

        String modifiedUrl = AppConstants.buildFollowingUrl(activity, maxId);

        // Set before each request because RetrofitClient's interceptor uses this Activity to show
        // the login-required dialog on the UI thread; without this step it would use whatever
        // Activity was stored there last.
        RetrofitClient.activity = activity;
        RetrofitClient apiClient = RetrofitClient.instance;
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // makes every callback below run on it, so the observer may update views directly.
        apiClient.createService()
                .getFollowingPage(modifiedUrl, cookie, userAgent)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The result is typed as FollowingPage because that is what
                        // InstaApi.getFollowingPage declares.
                        FollowingPage page = (FollowingPage) o;
                        observer.onNext(page);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request or a body that cannot be converted arrives here and is
                        // passed on unchanged; after a successful value, onComplete follows
                        // instead.
                        observer.onError(e);
                    }
                });
    }

    /**
     * userId and maxId are combined by AppConstants.buildStoryUrl. Neither one is sent on its own.
     */
    public void loadStoryReel(DisposableObserver observer, String userId, String maxId) {
        String cookie = AppConstants.getCookie(activity);
        String userAgent = AppConstants.DEFAULT_USER_AGENT;

        // Build the full story URL
        String fullUrl = AppConstants.buildStoryUrl(userId, maxId);

        RetrofitClient.activity = activity;
        RetrofitClient apiClient = RetrofitClient.instance;
        apiClient.createService()
                .getStoryReel(fullUrl, cookie, userAgent)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        ReelsResponse reels = (ReelsResponse) o;
                        observer.onNext(reels);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                });
    }

    /**
     * The query is appended to USER_SEARCH_URL as given, with no encoding; a null query becomes
     * the text "null" through string concatenation.
     */
    public void loadUserSearch(DisposableObserver observer, String query) {
        String cookie = AppConstants.getCookie(activity);
        String userAgent = AppConstants.DEFAULT_USER_AGENT;

        // Append the query to the search URL
        String fullUrl = AppConstants.USER_SEARCH_URL + query;

        RetrofitClient.activity = activity;
        RetrofitClient apiClient = RetrofitClient.instance;
        // Unlike the inline observers elsewhere, results go to UserListSubscriber, which receives
        // this repository and the caller's observer.
        apiClient.createService()
                .getUserSearch(fullUrl, cookie, userAgent)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserListSubscriber(this, observer));
    }

    public void fetchMediaByUrl(DisposableObserver observer, String url) {
        // Determine user-agent based on URL type
        String userAgent = AppConstants.DEFAULT_USER_AGENT;
        // Only a url containing "/tv/" switches to ALT_USER_AGENT. For example, a path like
        // /tv/abc/ switches, while /p/abc/ keeps DEFAULT_USER_AGENT. The url itself is sent
        // unchanged as the full request address.
        if (url.contains("/tv/")) {
            userAgent = AppConstants.ALT_USER_AGENT;
        }

        String cookie = AppConstants.getCookie(activity);

        RetrofitClient.activity = activity;
        RetrofitClient retrofitClient = RetrofitClient.instance;
        // ResponseSubscriber casts each result to JsonObject, which matches the type getMediaPage
        // declares, so the cast holds for every successful response.
        retrofitClient.createService()
                .getMediaPage(url, cookie, userAgent)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(this, observer));
    }

    /**
     * Uses the fixed REELS_TRAY_URL and takes no caller-supplied address.
     */
    public void loadReelsTray(DisposableObserver observer) {
        String cookie = AppConstants.getCookie(activity);
        String userAgent = AppConstants.DEFAULT_USER_AGENT;

        RetrofitClient.activity = activity;
        RetrofitClient apiClient = RetrofitClient.instance;
        apiClient.createService()
                .getReelsTray(AppConstants.REELS_TRAY_URL, cookie, userAgent)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        TrayResponse tray = (TrayResponse) o;
                        observer.onNext(tray);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                });
    }

    /**
     * A null maxId turns into the text "null" at the end of the url, because string concatenation
     * converts it.
     */
    public void loadTimeline(DisposableObserver observer, String maxId) {
        String cookie = AppConstants.getCookie(activity);
        String userAgent = AppConstants.DEFAULT_USER_AGENT;
        // The maxId is appended to TIMELINE_URL as given, with no encoding.
        String url = AppConstants.TIMELINE_URL + maxId;

        RetrofitClient.activity = activity;
        RetrofitClient apiClient = RetrofitClient.instance;
        apiClient.createService()
                .getTimeline(url, cookie, userAgent)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        MediaResponse media = (MediaResponse) o;
                        observer.onNext(media);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                });
    }

    public void loadUserPage(DisposableObserver observer, String url, String locale) {
        String cookie = AppConstants.getCookie(activity);
        String userAgent = AppConstants.ALT_USER_AGENT; // This API uses the alternate user-agent

        // url and locale are merged by buildUserPageUrl, and the JsonObject result then goes
        // through ResponseSubscriber, as in fetchMediaByUrl.
        String fullUrl = AppConstants.buildUserPageUrl(url, locale);

        RetrofitClient.activity = activity;
        RetrofitClient apiClient = RetrofitClient.instance;
        apiClient.createService()
                .getUserPage(fullUrl, cookie, userAgent)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber(this, observer));
    }

}
