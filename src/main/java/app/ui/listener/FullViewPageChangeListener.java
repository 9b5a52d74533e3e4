/*
 * Copies the pager's newly selected page index into the hosting activity's shared position field;
 * scroll offsets and scroll state changes are ignored, so position changes only when a page
 * becomes selected.
 */
package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

import com.example.instatag.InstaSaver.activity.FullViewActivity;

/**
 * A [FullViewPageChangeListener] used to track the selected page of the full view pager.
 */
public class FullViewPageChangeListener implements ViewPager.OnPageChangeListener {
    private final FullViewActivity activity;

    public FullViewPageChangeListener(FullViewActivity fullViewActivity) {
        this.activity = fullViewActivity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.activity.position = position;
    }

    public void onPageScrollStateChanged(int state) {
    }
}
