package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.FavoriteActvity;

/**
 * A [FavoriteBackClickListener] used to Handle click events for the Back control interactions.
 */
public class FavoriteBackClickListener implements View.OnClickListener {

    private final FavoriteActvity activity;

    public FavoriteBackClickListener(FavoriteActvity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // This takes the same path as the system back key, so any onBackPressed override in
        // FavoriteActvity applies.
        activity.onBackPressed();
    }
}
