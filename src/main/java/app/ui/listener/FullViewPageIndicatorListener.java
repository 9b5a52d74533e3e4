/*
 * Keeps the activity's position in step with the selected pager page and redraws the indicator
 * dots: each selection first resets every dot below dotCount to the inactive drawable, then gives
 * the dot at the new position the active one.
 */
package app.ui.listener;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.example.instatag.InstaSaver.activity.FullViewActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

/**
 * A [FullViewPageIndicatorListener] used to track the selected page and highlight its indicator dot.
 */
public class FullViewPageIndicatorListener implements ViewPager.OnPageChangeListener {
    private final FullViewActivity activity;

    public FullViewPageIndicatorListener(FullViewActivity fullViewActivity) {
        this.activity = fullViewActivity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.activity.position = position;
        // With three dots and position 1, dots 0 to 2 turn inactive, then dot 1 turns active.
        int i = 0;
        while (true) {
            FullViewActivity fullViewActivity = this.activity;
            if (i >= fullViewActivity.dotCount) {
                break;
            }
            fullViewActivity.dotViews[i].setImageDrawable(ContextCompat.getDrawable(fullViewActivity.activity, R.drawable.non_active_dot));
            i++;
        }

        // This runs after the reset so it overrides that dot; position must be a valid index into
        // dotViews.
        FullViewActivity fullViewActivity2 = this.activity;
        fullViewActivity2.dotViews[position].setImageDrawable(ContextCompat.getDrawable(fullViewActivity2.activity, R.drawable.active_dot));
    }

    public void onPageScrollStateChanged(int state) {
    }
}
