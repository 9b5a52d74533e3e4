package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.GalleryActivity;

/**
 * A [GalleryBackClickListener] used to Handle click events for the Back control interactions.
 */
public class GalleryBackClickListener  implements View.OnClickListener  {
    private final GalleryActivity activity;

    public GalleryBackClickListener(GalleryActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // This takes the same path as the system back key, so any onBackPressed override in
        // GalleryActivity applies.
        activity.onBackPressed();
    }
}
