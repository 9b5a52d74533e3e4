/*
 * Click handler that sends each tap on its view to the held activity's onBackPressed, so the view
 * triggers the same back handling as the system back key.
 */
package app.ui.detail;

import android.view.View;

import com.example.instatag.InstaSaver.publicPkg.PublicStoryFeedDetailActivity;

public class BackClickListener implements View.OnClickListener {
    public final PublicStoryFeedDetailActivity activity;

    public BackClickListener(PublicStoryFeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
