/*
 * Runnable that dismisses the square edit activity's loading dialog when it runs, so it can be
 * posted to run later.
 */
package app.collage;

import com.example.instatag.PhotoCollage.SquareEditActivity;

public class SquareDismissTask implements Runnable {
    public final SquareEditActivity activity;

    public SquareDismissTask(SquareEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
    }
}
