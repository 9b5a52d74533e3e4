/*
 * Prepares a repost of one timeline post with no ad step first. The post's shortcode and the
 * "Repost" action are stored on the main activity. On API 23 and above, storage permission is then
 * requested with code 101; below that, the media is downloaded at once.
 */
package app.ui.feed;

import android.os.Build;
import android.view.View;

import app.model.media2.TimelineItem;
import app.ui.callback.Selectable;

import com.example.instatag.InstaSaver.activity.MainActivity;

public class RepostClickListener implements View.OnClickListener {

    public final TimelineAdapter adapter;
    public final int position;

    public RepostClickListener(TimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Selectable selectable = adapter.host;
        TimelineItem item = adapter.items.get(position);

        MainActivity activity = (MainActivity) selectable;
        String code = activity.pendingShortcode = item.code;
        activity.action = "Repost";
        if (Build.VERSION.SDK_INT >= 23) {
            activity.checkStoragePermission(101);
        } else {
            activity.downloadMedia(code);
        }
    }
}
