/*
 * Click listener that sends a click to the full-view activity's back handling, so the clicked view
 * acts like pressing back.
 */
package app.collage;

import android.view.View;

import com.example.instatag.PhotoCollage.FullViewActivity;

public class FullViewBackListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public FullViewBackListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FullViewBackListener.this.activity.onBackPressed();
    }
}
