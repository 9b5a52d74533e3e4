/*
 * Click listener that sends a click to the square edit activity's back handling, so the view acts
 * like pressing back.
 */
package app.collage;

import android.view.View;

import com.example.instatag.PhotoCollage.SquareEditActivity;

public class SquareEditBackListener implements View.OnClickListener {
    public final SquareEditActivity activity;

    public SquareEditBackListener(SquareEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
