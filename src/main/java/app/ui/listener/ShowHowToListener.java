/*
 * Click handler that makes InstagramActivity's how-to overlay visible, reaching it through the
 * activity's binding.
 */
package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.InstagramActivity;

public class ShowHowToListener implements View.OnClickListener {
    /**
     * The binding is read on each click, so it must be set before the first one.
     */
    public final InstagramActivity activity;

    public ShowHowToListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only shows the how-to view; nothing in this listener hides it again.
        activity.binding.howTo.getRoot().setVisibility(View.VISIBLE);
    }
}
