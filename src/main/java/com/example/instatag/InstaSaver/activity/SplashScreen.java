/*
 * Startup screen that applies the saved language and night mode, checks Google Play for an app
 * update and then routes to the main or login screen. onCreate asks the AppUpdateManager for
 * update info; handleUpdateInfo either starts an immediate update flow under request code 101 or
 * calls navigateNext, and onActivityResult continues navigation when that flow returns with the
 * same code. navigateNext also starts loading the signed-in user's profile into profileCallback,
 * which saves name, username and picture address to DownloaderPrefs for other screens' headers.
 * onResume reopens an update already in progress, and onDestroy disposes profileCallback.
 */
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
import androidx.appcompat.app.AppCompatDelegate;

import app.common.AppUtils;
import app.common.DownloaderPrefs;
import app.common.LanguagePrefs;
import app.instagram.network.ApiRepository;
import app.model.story.ReelsResponse;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import io.reactivex.observers.DisposableObserver;

import java.util.Locale;

public class SplashScreen extends AppCompatActivity {

    public ApiRepository apiClient;
    public Context appContext;
    public SplashScreen splashActivity;
    public LanguagePrefs preferences;
    public AppUpdateManager updateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen_saver);
        splashActivity = this;
        appContext = this;
        preferences = new LanguagePrefs(SplashScreen.this);
        // setAppLanguage runs here and again in each night-mode branch below; a null saved code
        // falls back to en.
        setAppLanguage(preferences.getLanguageCode());

        if (preferences.getNightModeFlag() == null || preferences.getNightModeFlag().equals("no")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            setAppLanguage(preferences.getLanguageCode());
        } else if (preferences.getNightModeFlag().equals("yes")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            setAppLanguage(preferences.getLanguageCode());
        }

        apiClient = ApiRepository.getInstance(splashActivity);
        Context context = appContext;
        // The factory lazily creates the shared update component
        updateManager = AppUpdateManagerFactory.create(context);
        try {
            Task<AppUpdateInfo> appUpdateInfoTask = updateManager.getAppUpdateInfo();
            OnSuccessListener<AppUpdateInfo> onSuccess = this::handleUpdateInfo;
            appUpdateInfoTask.addOnSuccessListener(onSuccess);

            // A failed update check still calls navigateNext, so startup continues without update
            // info.
            appUpdateInfoTask.addOnFailureListener(exception -> {
                exception.printStackTrace();
                navigateNext();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onResume with fresh update info; when an immediate update started earlier is
     * still running, for instance after the user left and came back, the flow is shown again with
     * the same request code 101.
     */
    public void resumePendingUpdate(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                updateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, splashActivity, 101);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        splashActivity = this;
        Task<AppUpdateInfo> appUpdateInfoTask = updateManager.getAppUpdateInfo();
        OnSuccessListener<AppUpdateInfo> onSuccess = this::resumePendingUpdate;
        appUpdateInfoTask.addOnSuccessListener(onSuccess);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code passed to both update flows, so returning from the update
        // screen, whatever its result, continues to the next screen.
        if (requestCode == 101) {
            navigateNext();
        }
    }

    public void handleUpdateInfo(AppUpdateInfo info) {
        // Both conditions must hold to start the flow: with no update, or with an update whose
        // immediate type is not allowed, navigation proceeds at once.
        boolean isUpdateAvailable = (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE);
        boolean isUpdateAllowed = isUpdateAvailable && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE);

        if (isUpdateAvailable && isUpdateAllowed) {
            try {
                updateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, splashActivity, 101);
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

        // Disposing stops a pending profile load from delivering into this destroyed activity.
        profileCallback.dispose();

    }

    /**
     * Sets the locale of this activity's resource configuration; a null code, as when no language
     * was ever saved, becomes en.
     */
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

    /**
     * Receives the profile requested in navigateNext and writes three DownloaderPrefs keys that
     * SearchUserActivity reads for its header; a missing nested field throws inside the try and is
     * only printed, leaving the keys written before it in place.
     */
    public DisposableObserver<ReelsResponse> profileCallback = new DisposableObserver<ReelsResponse>() {
        @Override
        public void onNext(ReelsResponse itemsResponse) {
            try {
                DownloaderPrefs sessionManager = DownloaderPrefs.getInstance(splashActivity);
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
        public void onError(Throwable throwable) {
            throwable.printStackTrace();
        }
    };


    public void navigateNext() {
        // A zero delay posts the work to the current thread's message queue, so it runs after the
        // current callback returns rather than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloaderPrefs sessionManager = DownloaderPrefs.getInstance(splashActivity);
                Intent i;

                // A stored login flag sends the user to MainActivity and anyone else to
                // LoginActivity; for a logged-in user the profile request is started but not
                // awaited, so MainActivity may open before the new profile is saved.
                if(Boolean.valueOf(sessionManager.prefs.getBoolean("IsInstaLogin", false)) ) {
                    try {
                        if(AppUtils.isNetworkAvailable(splashActivity)) {
                            if (apiClient != null) {
                                // The stored user_id selects whose profile is requested; an absent
                                // id is sent as an empty string.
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
