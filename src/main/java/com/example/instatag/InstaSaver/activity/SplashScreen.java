package com.example.instatag.InstaSaver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.appcompat.app.AppCompatActivity;
import d.b.k.j_2;

import app.common.AppUtils;
import app.common.DownloaderPrefs;
import app.common.LanguagePrefs;
import app.instagram.network.ApiRepository;
import app.model.story.ReelsResponse;
import f.g.b.c.g.a.q0;
import f.g.b.e.a.a.g_2;
import f.g.b.e.a.a.p_2;
import f.g.b.e.a.a.r;
import f.g.b.e.a.i.e_2;

import java.util.Locale;

/**
 * First screen: applies the stored language, checks for an app update, then routes to MainActivity
 * or LoginActivity.
 */
public class SplashScreen extends AppCompatActivity {

    public ApiRepository apiClient;
    public Context appContext;
    public SplashScreen splashActivity;
    public LanguagePrefs preferences;
    public f.g.b.e.a.a.b updateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen_saver);
        splashActivity = this;
        appContext = this;
        preferences = new LanguagePrefs(SplashScreen.this);
        // This runs before any view loads text. A null code falls back to "en" in setAppLanguage.
        setAppLanguage(preferences.getEnglishLang());

        if (preferences.getNorwegianLang() == null || preferences.getNorwegianLang().equals("no")) {
            j_2.p(1);
            setAppLanguage(preferences.getEnglishLang());
        } else if (preferences.getNorwegianLang().equals("yes")) {
            j_2.p(2);
            setAppLanguage(preferences.getEnglishLang());
        }

        apiClient = ApiRepository.getInstance(splashActivity);
        Context context = appContext;
        r updateComponent;
        // Lazily creates the shared update component
        synchronized (q0.class) {
            if (q0.b_3 == null) {
                Context applicationContext = context.getApplicationContext();
                g_2 updateContext = new g_2(applicationContext != null ? applicationContext : context);
                q0.m0(updateContext, g_2.class);
                q0.b_3 = new r(updateContext);
            }
            updateComponent = q0.b_3;
        }
        updateManager = updateComponent.f_4.a();
        try {
            f.g.b.e.a.i.r<f.g.b.e.a.a.a> appUpdateInfoTask = updateManager.a();
            f.g.b.e.a.i.c_2<f.g.b.e.a.a.a> onSuccess = this::handleUpdateInfo;
            appUpdateInfoTask.c(e_2.a, onSuccess);

            // On failure navigation still goes ahead, so the splash does not stall when update
            // info cannot be fetched.
            appUpdateInfoTask.b(e_2.a, exception -> {
                exception.printStackTrace();
                navigateNext();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts an update flow with the same request code 101, so its result reaches
     * onActivityResult.
     */
    public void resumePendingUpdate(f.g.b.e.a.a.a info) {
        if (((p_2) info).c == 3) {
            try {
                updateManager.b(info, 1, splashActivity, 101);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        splashActivity = this;
        // onCreate assigns updateManager before the first onResume, so it is already set here.
        f.g.b.e.a.i.r<f.g.b.e.a.a.a> appUpdateInfoTask = updateManager.a();
        f.g.b.e.a.i.c_2<f.g.b.e.a.a.a> onSuccess = this::resumePendingUpdate;
        appUpdateInfoTask.c(e_2.a, onSuccess);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 101, including a cancel, moves on to the next screen.
        if (requestCode == 101) {
            navigateNext();
        }
    }

    public void handleUpdateInfo(f.g.b.e.a.a.a info) {
        boolean isUpdateAvailable = (((p_2) info).c == 2);
        // Both conditions must hold for the update flow to start; otherwise the app goes straight
        // on.
        boolean isUpdateAllowed = isUpdateAvailable && info.a(f.g.b.e.a.a.c_2.a(1)) != null;

        if (isUpdateAvailable && isUpdateAllowed) {
            try {
                updateManager.b(info, 1, splashActivity, 101);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        else {
            navigateNext();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        h.a.m.a.b.a(profileCallback.b_3);

    }

    public void setAppLanguage(String language) {
        if (language == null) {
            language = "en";
        }
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    public DisposableObserver<ReelsResponse> profileCallback = new DisposableObserver<ReelsResponse>() {
        @Override
        public void onNext(ReelsResponse itemsResponse) {
            try {
                DownloaderPrefs sessionManager = DownloaderPrefs.getInstance(splashActivity);
                // Each key is written on its own. If a later field is null, for example
                // hdProfileModel, then Fullname and Username stay saved and ProfileImageUrl is
                // not. SearchUserActivity reads these keys.
                sessionManager.prefs.edit().putString("Fullname", itemsResponse.user_detail.user.full_name).apply();
                sessionManager.prefs.edit().putString("Username", itemsResponse.user_detail.user.username).apply();
                sessionManager.prefs.edit().putString("ProfileImageUrl", itemsResponse.user_detail.user.hdProfileModel.url).apply();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable towers) {
            towers.printStackTrace();
        }
    };


    public void navigateNext() {
        // A delay of 0 still posts the work as a later message instead of running it inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloaderPrefs sessionManager = DownloaderPrefs.getInstance(splashActivity);
                Intent i;

                if(Boolean.valueOf(sessionManager.prefs.getBoolean("IsInstaLogin", false)) ) {
                    try {
                        if(AppUtils.isNetworkAvailable(splashActivity)) {
                            if (apiClient != null) {
                                // The profile load is asynchronous. MainActivity is started right
                                // after it, whatever the network state or the result.
                                apiClient.loadStoryReel(profileCallback, DownloaderPrefs.getInstance(splashActivity).prefs.getString("user_id", ""), "");
                            }

                        } else {
                            AppUtils.showToast(splashActivity, splashActivity.getResources().getString(R.string.no_internet_connection));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    i = new Intent(SplashScreen.this, MainActivity.class);
                } else {
                    i = new Intent(SplashScreen.this, LoginActivity.class);
                }
                startActivity(i);
            }
        }, 0);
    }
}
