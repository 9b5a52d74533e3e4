/*
 * Opens the details screen for a tapped bio after an interstitial ad, passing the fragment's names
 * and links with the tapped position.
 */
package app.profile.effects;

import android.content.Intent;
import android.view.View;

import app.recyclertouch.RecyclerTouchListener;
import app.util.AdManager;

import com.example.instatag.Activity.BiosDetailsActivity;

public class BioClickListener implements RecyclerTouchListener.RecyclerTouchCallback {


    /**
     * Reached through its fragment field, which supplies the host activity and the loaded lists.
     */
    public final BioFragment.BioLoadTask task;

    public BioClickListener(BioFragment.BioLoadTask task) {
        this.task = task;
    }


    @Override
    public void onChildClick(View view, int position) {
        // block repeated taps for a short moment
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500L);

        // Navigation waits for the ad callback, so the lists are read when the ad ends, not at tap
        // time; the extras carry both whole lists plus the index.
        AdManager.showInterstitialByPriority(task.fragment.getActivity(), new AdManager.AdCallback() {
            @Override
            public void onAdFinished() {
                Intent intent = new Intent(task.fragment.getActivity(), BiosDetailsActivity.class);
                intent.putExtra("bio_name", task.fragment.bioNames);
                intent.putExtra("bio_links", task.fragment.bioLinks);
                intent.putExtra("position", position);
                task.fragment.startActivity(intent);
            }
        });
    }



}
