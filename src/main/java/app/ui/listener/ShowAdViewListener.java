package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.InstagramActivity;

public class ShowAdViewListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public ShowAdViewListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only shows the ad view; nothing in this listener hides it again.
        activity.binding.adLayout.adView.setVisibility(View.VISIBLE);
    }
}
