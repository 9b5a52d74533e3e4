/*
 * Ad callback for the gallery: when AdManager reports the ad finished, it opens ScrapBookActivity
 * and finishes GalleryActivity so the gallery is left behind.
 */
package app.ui.handlers;

import android.content.Intent;

import com.example.instatag.Activity.GalleryActivity;
import com.example.instatag.Scrapbook.ScrapBookActivity;

import app.util.AdManager;

public class ScrapBookLauncher implements AdManager.AdCallback {
    public final GalleryActivity activity;

    public ScrapBookLauncher(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFinished() {
        Intent intent = new Intent(activity, ScrapBookActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
