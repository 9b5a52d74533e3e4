/*
 * Lifts the three-line cap that the bind sets on a timeline row's caption, so the whole text shows
 * when Read more is tapped.
 */
package app.ui.feed;

import android.view.View;

public class ExpandCaptionListener implements View.OnClickListener {

    public final TimelineAdapter.TimelineViewHolder holder;

    public ExpandCaptionListener(TimelineAdapter adapter, TimelineAdapter.TimelineViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.binding.captionText.setMaxLines(Integer.MAX_VALUE);
    }
}
