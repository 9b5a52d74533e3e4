package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.example.instatag.Activity.StartActivity;
import com.example.instatag.InstaSaver.activity.InstagramActivity;
import com.example.instatag.InstaSaver.activity.LoginActivity;
import com.example.instatag.InstaSaver.activity.LoginWebviewActivity;
import com.example.instatag.InstaSaver.activity.MainActivity;
import com.example.instatag.InstaSaver.activity.SplashScreen;
import com.example.instatag.InstaSaver.publicPkg.PublicSearchUserActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.common.DownloaderPrefs;
import app.instagram.network.ApiRepository;

/** Saver jobs C1–C6: from the home screen's saver tile through splash, login and the saver's home feed. */
@RunWith(RobolectricTestRunner.class)
public class SaverTest {
    @BeforeClass
    public static void serve() throws Exception {
        AppRun.serve();
    }

    @Before
    public void freshProcess() {
        // The app keeps these in statics, as one process would; each test is a fresh start.
        DownloaderPrefs.instance = null;
        ApiRepository.instance = null;
        MainActivity.pageIndex = 0;
        // A change of the night mode recreates every open screen, which Robolectric's controllers
        // cannot do in the middle of setup(): start in the mode the saved setting names.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Home screen → saver tile → splash, which goes on to the next screen. */
    private static <T extends Activity> T saver(Class<T> next) throws Exception {
        StartActivity home = AppStartTest.start();
        home.findViewById(R.id.linerSaver).performClick();
        SplashScreen splash = AppRun.follow(SplashScreen.class);
        AppRun.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000);
        assertNotNull(splash);
        return AppRun.follow(next);
    }

    @Test
    public void c1SplashAppliesLanguageAndNightModeThenLoginScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("AppLangPref", 0).edit().putString("en", "hi").putString("no", "no").commit();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        LoginActivity login = saver(LoginActivity.class);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(new Locale("hi"), login.getResources().getConfiguration().locale);
    }

    @Test
    public void c2LoginScreenButtons() throws Exception {
        LoginActivity login = saver(LoginActivity.class);
        AppRun.shot(login.getWindow(), "saver_login");
        login.findViewById(R.id.loginButton).performClick();
        AppRun.follow(LoginWebviewActivity.class);
        login.findViewById(R.id.instagramButton).performClick();
        AppRun.follow(InstagramActivity.class);
        login.findViewById(R.id.publicButton).performClick();
        AppRun.follow(PublicSearchUserActivity.class);
        login.findViewById(R.id.galleryButton).performClick();
        AppRun.follow(com.example.instatag.InstaSaver.activity.GalleryActivity.class);
        login.onBackPressed();
        AppRun.follow(StartActivity.class);
        assertTrue(login.isFinishing());
    }
}
