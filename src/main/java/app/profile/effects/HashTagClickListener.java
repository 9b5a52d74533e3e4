/*
 * Opens the hashtag detail screen for a tapped grid entry behind an interstitial ad step.
 * onChildClick turns the view off for 500 ms, then passes AdManager a callback that starts
 * HashTagDetailsActivity with the fragment's category names, tag links and the tapped position.
 */
package app.profile.effects;

import android.content.Intent;
import android.view.View;

import app.recyclertouch.RecyclerTouchListener;
import app.util.AdManager;

import com.example.instatag.Activity.HashTagDetailsActivity;

public class HashTagClickListener implements RecyclerTouchListener.RecyclerTouchCallback {

    /**
     * Held only to reach HashTagFragment through its fragment field; the lists are read when
     * onAdFinished runs, so they carry whatever a reload left in them by then.
     */
    public final HashTagFragment.LoadHashTagsTask task;
    public HashTagClickListener(HashTagFragment.LoadHashTagsTask task) {
        this.task = task;
    }
    @Override
    public void onChildClick(final View view,final int position) {
        // Block repeated taps for a short moment
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500L);


        AdManager.AdCallback onAdFinished = new AdManager.AdCallback()
        {
            @Override
            public void onAdFinished() {
                Intent hastagintent = new Intent(task.fragment.getActivity(), HashTagDetailsActivity.class);
                hastagintent.putExtra("category_name", task.fragment.names);
                hastagintent.putExtra("tags_links", task.fragment.links);
                hastagintent.putExtra("position", position);
                task.fragment.startActivity(hastagintent);
            }
        };
        AdManager.showInterstitialByPriority(task.fragment.getActivity(),onAdFinished);
    }
}
