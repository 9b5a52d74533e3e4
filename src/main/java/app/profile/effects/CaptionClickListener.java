/*
 * Opens the caption detail screen for a tapped grid entry behind an interstitial ad step.
 * onChildClick disables the tapped view for 500 ms, then gives AdManager a callback whose
 * onAdFinished starts CaptionDetailsActivity with the fragment's name list, link list and the
 * tapped position.
 */
package app.profile.effects;

import android.content.Intent;
import android.view.View;

import app.recyclertouch.RecyclerTouchListener;
import app.util.AdManager;

import com.example.instatag.Activity.CaptionDetailsActivity;

public class CaptionClickListener implements RecyclerTouchListener.RecyclerTouchCallback {

    /**
     * The task is held only to reach its outer CaptionFragment, and the lists are read from it
     * when onAdFinished runs, not at tap time.
     */
    public final CaptionFragment.LoadCaptionsTask task;
    public CaptionClickListener(CaptionFragment.LoadCaptionsTask task) {
        this.task = task;
    }
    @Override
    public void onChildClick(final View view, final int position) {
        // Block repeated taps for a short moment
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500L);

        AdManager.AdCallback onAdFinished = new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                Intent captionIntent = new Intent(task.fragment.getActivity(), CaptionDetailsActivity.class);
                captionIntent.putExtra("caption_name", task.fragment.names);
                captionIntent.putExtra("caplink_links", task.fragment.links);
                captionIntent.putExtra("position", position);
                task.fragment.startActivity(captionIntent);
            }
        };

       AdManager.showInterstitialByPriority(task.fragment.getActivity(),onAdFinished);
    }
}
