/*
 * Opens the full-screen view for one timeline post when its image is tapped. The post is looked up
 * in the adapter's items by the position captured at bind time. Its shortcode is sent with fixed
 * Story, StoryUrl, Position and From extras.
 */
package app.ui.feed;

import android.content.Intent;
import android.view.View;

import app.model.media2.TimelineItem;
import app.ui.callback.Selectable;

import com.example.instatag.InstaSaver.activity.FullViewActivity;
import com.example.instatag.InstaSaver.activity.MainActivity;

public class FullViewClickListener implements View.OnClickListener {

    public final TimelineAdapter adapter;
    public final int position;

    public FullViewClickListener(TimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Selectable selectable = adapter.host;
        TimelineItem item = adapter.items.get(position);

        MainActivity activity = (MainActivity) selectable;
        Intent intent = new Intent(activity.context, FullViewActivity.class);
        // Joining with an empty string passes a null code as the text "null" rather than as null.
        intent.putExtra("Code", "" + item.code);
        intent.putExtra("Story", "0");
        intent.putExtra("StoryUrl", "");
        intent.putExtra("Position", 0);
        intent.putExtra("From", "");
        activity.startActivity(intent);
    }
}
