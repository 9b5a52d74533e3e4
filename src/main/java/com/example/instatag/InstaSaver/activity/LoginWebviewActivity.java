/*
 * Shows the web login page in a WebView and checks its cookies after each page load. Once the
 * session, CSRF and user-id cookies are all present, it stores them in DownloaderPrefs and builds
 * a SessionData for the account. fetchUserDetails then requests that user's reel data through
 * ApiRepository.loadStoryReel, and loginSubscriber copies the full name, username and profile
 * picture URL into both prefs and the SessionData. The account is merged into the JSON list under
 * "MultiUserList", replacing earlier entries with the same user_id, and onComplete opens
 * MainActivity. loadLoginPage clears the cache and all cookies on every call, so each refresh
 * starts a fresh login.
 */
package com.example.instatag.InstaSaver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding2.WebviewLoginBinding;
import app.ui.listener.LoginAccountTypeToken;
import app.model.SessionData;
import app.model.story.ReelsResponse;
import app.instagram.network.ApiRepository;
import app.common.AppUtils;
import app.common.DownloaderPrefs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class LoginWebviewActivity extends AppCompatActivity {

    public WebviewLoginBinding binding;
    public LoginWebviewActivity activity;
    /**
     * Created once in onCreate; if it is null, fetchUserDetails skips the request without any
     * message.
     */
    public ApiRepository apiClient;
    /**
     * Holds the cookie string for the last finished page and is overwritten on every
     * onPageFinished.
     */
    public String cookies;
    /**
     * Built only when a completed login is detected; loginSubscriber then fills in the profile
     * fields and appends it to multiUsers.
     */
    public SessionData currentUser;
    /**
     * Saved accounts read back from prefs by loadLoginPage; they must be loaded before
     * loginSubscriber merges the new account into the list.
     */
    public ArrayList<SessionData> multiUsers;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview_login);
        activity=this;
        apiClient = ApiRepository.getInstance(activity);

        // Also runs on swipe-to-refresh, so each pull reloads the saved account list and wipes the
        // cookies again.
        loadLoginPage();

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                loadLoginPage();

            }
        });

    }

    public void loadLoginPage()
    {
        multiUsers =new ArrayList<>();
        // A missing or empty "MultiUserList" keeps the fresh empty list; otherwise Gson rebuilds
        // it as ArrayList<SessionData>.
        if(DownloaderPrefs.getInstance(activity).prefs.getString("MultiUserList","")!=null && !DownloaderPrefs.getInstance(activity).prefs.getString("MultiUserList","").equals(""))
            multiUsers = new Gson().fromJson(DownloaderPrefs.getInstance(activity).prefs.getString("MultiUserList",""), new TypeToken<ArrayList<SessionData>>(){}.getType());


        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.clearCache(true);
        binding.webView.setWebViewClient(new LoginWebViewClient());

        // Cookies are cleared before loading so that a previous session cannot reach
        // onPageFinished and be taken for a new login.
        CookieSyncManager.createInstance(activity);
        CookieManager.getInstance().removeAllCookie();

        binding.webView.loadUrl("https://www.instagram.com/accounts/login/");
        // The refresh spinner shows while progress is below 100 and stops at 100, which covers
        // both the first load and pull-to-refresh.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
                if(progress==100)
                    binding.swipeRefresh.setRefreshing(false);
                else
                    binding.swipeRefresh.setRefreshing(true);
            }
        });
    }

    public class LoginWebViewClient extends WebViewClient
    {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * This string overload loads every navigation in this same WebView, and returning true
         * keeps the platform from handling the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page, including the login form itself; nothing is saved until the
            // cookies below show a completed login.
            cookies = CookieManager.getInstance().getCookie(url);

            try {

                // Each lookup reads the cookie store again for the same URL instead of parsing the
                // cookies field.
                String session_id = getCookieValue(url,"sessionid");
                String csrf = getCookieValue(url,"csrftoken");
                String user_id = getCookieValue(url,"ds_user_id");

                // A login counts as done only when all three cookies are present; any null leaves
                // everything unsaved.
                if(session_id != null && csrf != null && user_id != null)
                {
                    DownloaderPrefs.getInstance(activity).prefs.edit().putString("Cookies",cookies).apply();
                    DownloaderPrefs.getInstance(activity).prefs.edit().putString("csrf",csrf).apply();
                    DownloaderPrefs.getInstance(activity).prefs.edit().putString("session_id",session_id).apply();
                    DownloaderPrefs.getInstance(activity).prefs.edit().putString("user_id",user_id).apply();
                    DownloaderPrefs.getInstance(activity).setBoolean("IsInstaLogin",Boolean.TRUE);

                    // Destroying the WebView here stops further page loads from entering this
                    // handler while the profile request runs.
                    binding.webView.destroy();

                    currentUser = new SessionData();
                    currentUser.Cookies = cookies;
                    currentUser.csrf = csrf;
                    currentUser.session_id = session_id;
                    currentUser.user_id = user_id;

                    // Reads user_id back from prefs, which apply() has already updated in memory,
                    // so the value just stored is the one sent.
                    fetchUserDetails(LoginWebviewActivity.this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Returns the text after the first "=" in the first cookie whose text contains key, or null if
     * the store has nothing for url or nothing matches. For example, with "csrftoken=abc;
     * ds_user_id=42" and the key "ds_user_id", splitting on ";" yields " ds_user_id=42", and the
     * result is "42".
     */
    public String getCookieValue(String url,String key)
    {

        CookieManager cookieManager = CookieManager.getInstance();
        String allCookies = cookieManager.getCookie(url);

        if(allCookies != null && !allCookies.isEmpty())
        {
            for (String cookie : allCookies.split(";"))
            {
                if(cookie.contains(key))
                {
                    return cookie.split("=")[1];
                }

            }

        }
        return null;
    }

    public static void fetchUserDetails(LoginWebviewActivity webviewActivity)
    {
        try {

            // Without a network, only a toast is shown and no request is made.
            if(AppUtils.isNetworkAvailable(webviewActivity.activity))
            {
                if(webviewActivity.apiClient != null)
                {
                    AppUtils.showLoading(webviewActivity.activity);

                    // The response is delivered to the loginSubscriber field, which stores the
                    // profile and then opens MainActivity.
                    webviewActivity.apiClient.loadStoryReel(webviewActivity.loginSubscriber, DownloaderPrefs.getInstance(webviewActivity.activity).prefs.getString("user_id",""),"");
                }
            }
            else
            {
                AppUtils.showToast(webviewActivity.activity,webviewActivity.activity.getResources().getString(R.string.no_internet_connection));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the reels response that carries the logged-in user's profile; onNext saves it, and
     * onComplete or onError leaves this screen.
     */
    public DisposableObserver<ReelsResponse> loginSubscriber =new DisposableObserver<ReelsResponse>()
    {

        @Override
        public void onNext(final ReelsResponse feedsResponse)
        {
            try {

                // A missing field in the response throws inside this try and is only logged; then
                // neither the profile nor the account list is updated.
                DownloaderPrefs.getInstance(activity).prefs.edit().putString("Fullname",feedsResponse.user_detail.user.full_name).apply();
                DownloaderPrefs.getInstance(activity).prefs.edit().putString("Username",feedsResponse.user_detail.user.username).apply();
                DownloaderPrefs.getInstance(activity).prefs.edit().putString("ProfileImageUrl",feedsResponse.user_detail.user.hdProfileModel.url).apply();

                currentUser.Fullname = feedsResponse.user_detail.user.full_name;
                currentUser.Username = feedsResponse.user_detail.user.username;
                currentUser.ProfileImageUrl = feedsResponse.user_detail.user.hdProfileModel.url;

                // Removes earlier entries with the same user_id, so logging in to an account again
                // replaces its saved entry instead of duplicating it.
                for(int i=0;i<multiUsers.size();i++)
                {
                    if(currentUser.user_id.equals(multiUsers.get(i).user_id))
                    {
                        multiUsers.remove(i);
                    }
                }

                // The new or refreshed account always goes to the end of the list.
                multiUsers.add(currentUser);

                // The list is stored as JSON under "MultiUserList", the key that loadLoginPage
                // parses on its next call.
                JsonElement arrayObj = new Gson().toJsonTree(multiUsers,new LoginAccountTypeToken(this).getType());
                DownloaderPrefs.getInstance(activity).prefs.edit().putString("MultiUserList",arrayObj.toString()).apply();


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        @Override
        public void onComplete() {

            AppUtils.dismissLoading();
            Intent intent = new Intent(activity, MainActivity.class);
            // CLEAR_TOP with NEW_TASK brings an existing MainActivity in the task forward and
            // removes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            binding.webView.destroy();
            startActivity(intent);
        }
        @Override
        public void onError(Throwable e) {

            e.printStackTrace();
            // The WebView is already destroyed: back to the screen that opened the login page
            AppUtils.dismissLoading();
            finish();

        }
    };

}
