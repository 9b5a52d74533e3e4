/*
 * Drives the app under Robolectric the way a person moves through it. serve starts the
 * StandInServer once per test class. idleUntil pumps the main looper while background work
 * finishes. follow turns the intent the app last started into the next live screen, and shot and
 * texts record what a window shows. Screens are chained, each reached only through an intent the
 * previous one started.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app as a person does, under Robolectric: the stand-in server up, each screen followed
 * through the intent the previous one started, and a picture and the texts of a screen.
 */
public final class AppRun {
    private AppRun() {
    }

    public static void serve() throws Exception {
        StandInServer.start();
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each pump and before the deadline, so one met on the
            // last pump still passes; the sleep gives other threads real time to finish and post
            // back.
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** The next activity the app started, which must be the given screen, created and shown. */
    public static <T extends Activity> T follow(Class<T> screen) {
        // The intent is taken off Robolectric's queue of started activities, so each started
        // screen is followed once, in the order it was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume, then makes the screen visible.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view drops its whole subtree, and an empty TextView adds nothing. The
        // order is depth-first, parent before children.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /** Writes target/screens/<name>.png of a screen's or dialog's window and prints the texts it shows. */
    public static void shot(Window window, String name) throws Exception {
        View root = window.getDecorView();
        // Before layout the decor view measures 0, which createBitmap rejects, so a 720×1280
        // bitmap is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + name + ": " + texts(root));
    }
}
