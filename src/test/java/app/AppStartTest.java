/*
 * Checks the launcher's way to the home screen against the StandInServer in three cases: a normal
 * start, a start with no active network, and a start whose config request answers 500. The last
 * two recover through the dialog's Retry button. start is also the way CollageTest reaches every
 * later screen. The server runs for the whole class, so a test's route change is undone after it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.example.instatag.Activity.StartActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.ui.handlers.NetworkRequestActivity;
import standin.StandInServer;

/**
 * The start and the start command: the launcher fetches the served config, fills its items and
 * opens the home screen; offline or on a failed request the Retry dialog fetches again.
 * The start command runs startReachesHomeWithServedConfig: it writes target/screens/*.png and prints
 * each screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void serve() throws Exception {
        AppRun.serve();
    }

    @After
    public void serverAnswersAgain() {
        // This is the same null route the failing test sets to let its retry through. Running it
        // after every test keeps a 500 handler from reaching the next one.
        StandInServer.route("app.example/config.json", null);
    }

    /** Starts the launcher as a person does and follows it to the home screen. */
    public static StartActivity start() throws Exception {
        NetworkRequestActivity launcher = Robolectric.buildActivity(NetworkRequestActivity.class).setup().get();
        // The shot is taken before any idling, so it shows the launcher as it first appears.
        AppRun.shot(launcher.getWindow(), "launcher");
        // Finishing marks the end of the fetch. follow then requires that the screen started was
        // StartActivity.
        AppRun.idleUntil(launcher::isFinishing, 20000);
        return AppRun.follow(StartActivity.class);
    }

    @Test
    public void startReachesHomeWithServedConfig() throws Exception {
        StartActivity home = start();
        // items is static on NetworkRequestActivity, so it holds what this start's fetch filled
        // in.
        assertEquals(55, NetworkRequestActivity.items.size());
        assertEquals("Google", NetworkRequestActivity.items.get(0).dataValue);
        assertEquals(3, home.getSharedPreferences("prafrence", 0).getInt("g_bannerCount", 0));
        assertNotNull(home.findViewById(R.id.linerSaver));
        assertTrue(AppRun.texts(home.getWindow().getDecorView()).size() > 3);
        AppRun.shot(home.getWindow(), "home");
    }

    @Test
    public void offlineShowsRetryThatFetchesAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before setup, so the check during create already fails and the
        // dialog is up without any idling.
        shadowOf(cm).setActiveNetworkInfo(null);
        NetworkRequestActivity launcher = Robolectric.buildActivity(NetworkRequestActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppRun.shot(dialog.getWindow(), "offline");
        // A connected Wi-Fi network is put back before Retry, so the second fetch can go through.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        retry(dialog, launcher);
    }

    @Test
    public void failedRequestShowsRetryThatFetchesAgain() throws Exception {
        StandInServer.route("app.example/config.json", (exchange, dir) -> StandInServer.send(exchange, 500, "text/plain", "down".getBytes()));
        NetworkRequestActivity launcher = Robolectric.buildActivity(NetworkRequestActivity.class).setup().get();
        // Unlike the offline case, the failure is known only once the request answers, so the
        // dialog appears only after background work posts back.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000);
        // The route is cleared before Retry so the second request gets the served config.
        StandInServer.route("app.example/config.json", null);
        retry((AlertDialog) ShadowDialog.getLatestDialog(), launcher);
    }

    private static void retry(AlertDialog dialog, Activity launcher) throws Exception {
        Button retry = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // The positive button must read Retry. Clicking it alone must lead to the launcher
        // finishing and StartActivity being started.
        assertEquals("Retry", retry.getText().toString());
        retry.performClick();
        AppRun.idleUntil(launcher::isFinishing, 20000);
        AppRun.follow(StartActivity.class);
    }
}
