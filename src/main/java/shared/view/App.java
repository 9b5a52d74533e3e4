/*
 * A single static helper for click handlers; target only hosts the delayed ViewEnableRunnable and
 * can be a different view from the one being toggled.
 */
package shared.view;

import android.view.View;

import app.util.ViewEnableRunnable;

/**
 * Click debounce shared by the screens.
 */
public class App {

    /**
     * Sets view's enabled state to enabled (false to block repeated taps) and, after delayMs,
     * enables it again by a runnable posted on target.
     */
    public static void safeClick(View view, boolean enabled, View target, long delayMs) {
        view.setEnabled(enabled);
        target.postDelayed(new ViewEnableRunnable(view), delayMs);
    }
}
