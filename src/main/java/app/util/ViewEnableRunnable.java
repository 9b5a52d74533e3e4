/*
 * Runnable that re-enables the view it holds. The view is fixed at construction, so one instance
 * serves one view.
 */
package app.util;

import android.view.View;

/**
 * Enables the given view again, e.g. once a click debounce has passed.
 */
public class ViewEnableRunnable implements Runnable {
    public final View view;

    public ViewEnableRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
