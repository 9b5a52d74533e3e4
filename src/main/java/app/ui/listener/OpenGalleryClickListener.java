/*
 * Opens GalleryActivity from InstagramActivity and builds the intent with the activity's context
 * field.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.example.instatag.InstaSaver.activity.GalleryActivity;
import com.example.instatag.InstaSaver.activity.InstagramActivity;

public class OpenGalleryClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public OpenGalleryClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, GalleryActivity.class);
        activity.startActivity(intent);
    }
}
