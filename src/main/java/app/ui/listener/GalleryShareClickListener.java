/*
 * Shares the file currently shown in GalleryFullViewActivity, either as a video or as an image.
 */
package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.GalleryFullViewActivity;

import app.common.AppUtils;

public class GalleryShareClickListener implements View.OnClickListener {
    public final GalleryFullViewActivity activity;

    public GalleryShareClickListener(GalleryFullViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // The check is whether ".mp4" appears anywhere in the name, so "clip.mp4.jpg" goes to
        // shareVideo and any other name is shared as an image.
        if (activity.files.get(activity.position).getName().contains(".mp4"))
            AppUtils.shareVideo(activity.activity, activity.files.get(activity.position).getPath());
        else
            AppUtils.shareImage(activity.activity, activity.files.get(activity.position).getPath());
    }
}
