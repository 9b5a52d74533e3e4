/*
 * Click listener that sends a click to the square activity's back handling, so the clicked view
 * acts like pressing back.
 */
package app.collage;

import android.view.View;

import com.example.instatag.PhotoCollage.SquareActivity;

public class SquareBackListener implements View.OnClickListener {
    public final SquareActivity activity;

    public SquareBackListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SquareBackListener.this.activity.onBackPressed();
    }
}
