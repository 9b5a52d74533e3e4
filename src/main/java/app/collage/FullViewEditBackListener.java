/*
 * Click listener that sends a click to the edit activity's back handling, so the clicked view acts
 * like pressing back.
 */
package app.collage;

import android.view.View;

import com.example.instatag.PhotoCollage.FullViewEditActivity;

public class FullViewEditBackListener implements View.OnClickListener {
    public final FullViewEditActivity activity;

    public FullViewEditBackListener(FullViewEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
