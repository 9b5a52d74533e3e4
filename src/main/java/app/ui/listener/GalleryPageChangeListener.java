/*
 * Stores the gallery pager's selected page index in the activity's position field, which
 * GalleryDeleteClickListener reads to pick the file to delete, and prints the new value to
 * standard output; scroll callbacks are empty.
 */
package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

import com.example.instatag.InstaSaver.activity.GalleryFullViewActivity;

/**
 * A [GalleryPageChangeListener] used to track the selected page of the gallery pager.
 */
public class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    private final GalleryFullViewActivity activity;

    public GalleryPageChangeListener(GalleryFullViewActivity galleryFullViewActivity) {
        this.activity = galleryFullViewActivity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int i) {
        this.activity.position = i;
        System.out.println(new StringBuilder("Current position==").append(this.activity.position).toString());
    }

    public void onPageScrollStateChanged(int state) {
    }
}
