/*
 * Click handler for the gallery's repost button. It takes the file at the activity's current
 * position and passes its path to AppUtils.repostToInstagram, marking it as a video from its name.
 */
package app.ui.listener;

import android.view.View;

import com.example.instatag.InstaSaver.activity.GalleryFullViewActivity;

import app.common.AppUtils;

public class GalleryRepostClickListener implements View.OnClickListener {
    /**
     * files and position are read when the click happens, so the handler follows the item
     * currently shown.
     */
    public final GalleryFullViewActivity activity;

    public GalleryRepostClickListener(GalleryFullViewActivity activity) {
        this.activity = activity;
    }


    /**
     * Reposts the current gallery file to Instagram.
     */
    @Override
    public void onClick(View v) {
        // The video flag is true only when the name contains ".mp4".
        if (activity.files.get(activity.position).getName().contains(".mp4"))
            AppUtils.repostToInstagram(activity.activity, activity.files.get(activity.position).getPath(), true);
        else
            AppUtils.repostToInstagram(activity.activity, activity.files.get(activity.position).getPath(), false);
    }
}
