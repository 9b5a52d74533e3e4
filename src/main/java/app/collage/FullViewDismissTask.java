/*
 * Runnable that dismisses the edit activity's loading dialog when it runs, so it can be posted to
 * run later.
 */
package app.collage;

import com.example.instatag.PhotoCollage.FullViewEditActivity;

public class FullViewDismissTask implements Runnable {
    public final FullViewEditActivity activity;

    public FullViewDismissTask(FullViewEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
    }
}
